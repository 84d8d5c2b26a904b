/*
 * Supplies SystemApiRepository objects through Dagger's Factory interface. Each get() resolves the
 * SystemRestApi provider and passes the result to newInstance, which constructs a new repository;
 * create builds the factory from a provider.
 */
package com.zenrizo.clean.data.system;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemApiRepository_Factory implements Factory<SystemApiRepository> {
  private final Provider<SystemRestApi> restApiProvider;

  public SystemApiRepository_Factory(Provider<SystemRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static SystemApiRepository_Factory create(Provider<SystemRestApi> restApiProvider) {
    return new SystemApiRepository_Factory(restApiProvider);
  }

  public static SystemApiRepository newInstance(SystemRestApi restApi) {
    return new SystemApiRepository(restApi);
  }

  @Override
  public SystemApiRepository get() {
    return newInstance(restApiProvider.get());
  }
}
