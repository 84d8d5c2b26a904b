/*
 * Builds AccountManagerApiRepository for Dagger around an AccountManagerRestApi. The constructor
 * and create() only store the provider. The rest API is fetched inside get(), which then calls
 * newInstance, so each get() returns a newly constructed repository.
 */
package com.b21.core.accountmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountManagerApiRepository_Factory implements Factory<AccountManagerApiRepository> {
  private final Provider<AccountManagerRestApi> accountManagerRestApiProvider;

  public AccountManagerApiRepository_Factory(
      Provider<AccountManagerRestApi> accountManagerRestApiProvider) {
    this.accountManagerRestApiProvider = accountManagerRestApiProvider;
  }

  @Override
  public AccountManagerApiRepository get() {
    return newInstance(accountManagerRestApiProvider.get());
  }

  public static AccountManagerApiRepository_Factory create(
      Provider<AccountManagerRestApi> accountManagerRestApiProvider) {
    return new AccountManagerApiRepository_Factory(accountManagerRestApiProvider);
  }

  /**
   * Static path that takes an already resolved rest API instead of a provider.
   */
  public static AccountManagerApiRepository newInstance(
      AccountManagerRestApi accountManagerRestApi) {
    return new AccountManagerApiRepository(accountManagerRestApi);
  }
}
