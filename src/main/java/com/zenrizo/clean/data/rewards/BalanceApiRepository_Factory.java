/*
 * Supplies BalanceApiRepository objects through Dagger's Factory interface. It keeps a Provider of
 * BalanceRestApi, and each get() asks that provider for a rest API and passes it to newInstance,
 * which calls the constructor, so every call yields a new repository.
 */
package com.zenrizo.clean.data.rewards;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalanceApiRepository_Factory implements Factory<BalanceApiRepository> {
  private final Provider<BalanceRestApi> restApiProvider;

  public BalanceApiRepository_Factory(Provider<BalanceRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static BalanceApiRepository_Factory create(Provider<BalanceRestApi> restApiProvider) {
    return new BalanceApiRepository_Factory(restApiProvider);
  }

  public static BalanceApiRepository newInstance(BalanceRestApi restApi) {
    return new BalanceApiRepository(restApi);
  }

  @Override
  public BalanceApiRepository get() {
    return newInstance(restApiProvider.get());
  }
}
