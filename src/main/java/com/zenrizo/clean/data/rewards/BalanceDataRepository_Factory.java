/*
 * Supplies BalanceDataRepository objects through Dagger's Factory interface by wrapping a Provider
 * of BalanceApiRepository. get() resolves that provider and passes the result to newInstance,
 * which constructs a new repository on every call.
 */
package com.zenrizo.clean.data.rewards;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BalanceDataRepository_Factory implements Factory<BalanceDataRepository> {
  private final Provider<BalanceApiRepository> apiRepositoryProvider;

  public BalanceDataRepository_Factory(Provider<BalanceApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  public static BalanceDataRepository_Factory create(
      Provider<BalanceApiRepository> apiRepositoryProvider) {
    return new BalanceDataRepository_Factory(apiRepositoryProvider);
  }

  public static BalanceDataRepository newInstance(BalanceApiRepository apiRepository) {
    return new BalanceDataRepository(apiRepository);
  }

  @Override
  public BalanceDataRepository get() {
    // Whether repositories share one BalanceApiRepository depends on the scope of the supplied
    // provider.
    return newInstance(apiRepositoryProvider.get());
  }
}
