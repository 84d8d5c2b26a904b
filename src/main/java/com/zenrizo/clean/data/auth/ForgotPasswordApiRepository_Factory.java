/*
 * Builds ForgotPasswordApiRepository objects for Dagger from two providers, one for
 * ForgotPasswordRestApi and one for Moshi. create() and the constructor only store them, and each
 * get() resolves both and hands them to newInstance, which makes a new repository each time.
 */
package com.zenrizo.clean.data.auth;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPasswordApiRepository_Factory implements Factory<ForgotPasswordApiRepository> {
  private final Provider<ForgotPasswordRestApi> restApiProvider;

  private final Provider<Moshi> moshiProvider;

  public ForgotPasswordApiRepository_Factory(Provider<ForgotPasswordRestApi> restApiProvider,
      Provider<Moshi> moshiProvider) {
    this.restApiProvider = restApiProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public ForgotPasswordApiRepository get() {
    // Argument order matters here: the rest API goes first and Moshi second, matching newInstance
    // and the repository constructor.
    return newInstance(restApiProvider.get(), moshiProvider.get());
  }

  public static ForgotPasswordApiRepository_Factory create(
      Provider<ForgotPasswordRestApi> restApiProvider, Provider<Moshi> moshiProvider) {
    return new ForgotPasswordApiRepository_Factory(restApiProvider, moshiProvider);
  }

  public static ForgotPasswordApiRepository newInstance(ForgotPasswordRestApi restApi,
      Moshi moshi) {
    return new ForgotPasswordApiRepository(restApi, moshi);
  }
}
