/*
 * Builds an ABTestApiRepository for Dagger by taking an ABTestRestApi from the stored provider and
 * passing it to the constructor, so every get() makes a new repository.
 */
package com.b21.commons.abtest.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ABTestApiRepository_Factory implements Factory<ABTestApiRepository> {
  private final Provider<ABTestRestApi> restApiProvider;

  public ABTestApiRepository_Factory(Provider<ABTestRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public ABTestApiRepository get() {
    return newInstance(restApiProvider.get());
  }

  public static ABTestApiRepository_Factory create(Provider<ABTestRestApi> restApiProvider) {
    return new ABTestApiRepository_Factory(restApiProvider);
  }

  /**
   * Static path for callers that already hold a rest API; it does no null check on restApi.
   */
  public static ABTestApiRepository newInstance(ABTestRestApi restApi) {
    return new ABTestApiRepository(restApi);
  }
}
