/*
 * Builds ForgotPasswordDataRepository objects for Dagger on top of a ForgotPasswordApiRepository
 * provider; each get() resolves that provider and wraps the result in a new data repository via
 * newInstance.
 */
package com.zenrizo.clean.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordDataRepository_Factory implements Factory<ForgotPasswordDataRepository> {
  private final Provider<ForgotPasswordApiRepository> apiRepositoryProvider;

  public ForgotPasswordDataRepository_Factory(
      Provider<ForgotPasswordApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public ForgotPasswordDataRepository get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static ForgotPasswordDataRepository_Factory create(
      Provider<ForgotPasswordApiRepository> apiRepositoryProvider) {
    return new ForgotPasswordDataRepository_Factory(apiRepositoryProvider);
  }

  /**
   * newInstance skips the provider, so a caller that already holds a ForgotPasswordApiRepository
   * can build the data repository directly.
   */
  public static ForgotPasswordDataRepository newInstance(
      ForgotPasswordApiRepository apiRepository) {
    return new ForgotPasswordDataRepository(apiRepository);
  }
}
