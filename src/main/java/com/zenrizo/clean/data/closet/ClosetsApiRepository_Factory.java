/*
 * Builds a ClosetsApiRepository around a ClosetsRestApi from its provider; get() creates a new
 * repository on each call, and newInstance lets callers pass a ready ClosetsRestApi.
 */
package com.zenrizo.clean.data.closet;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosetsApiRepository_Factory implements Factory<ClosetsApiRepository> {
  private final Provider<ClosetsRestApi> restApiProvider;

  /**
   * Only the provider is kept; the rest API is resolved anew on each get().
   */
  public ClosetsApiRepository_Factory(Provider<ClosetsRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public ClosetsApiRepository get() {
    return newInstance(restApiProvider.get());
  }

  public static ClosetsApiRepository_Factory create(Provider<ClosetsRestApi> restApiProvider) {
    return new ClosetsApiRepository_Factory(restApiProvider);
  }

  public static ClosetsApiRepository newInstance(ClosetsRestApi restApi) {
    return new ClosetsApiRepository(restApi);
  }
}
