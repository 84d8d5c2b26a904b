/*
 * Supplies SystemInfoApiRepository objects through Dagger's Factory interface. The factory stores
 * a SystemInfoRestApi provider, and get() resolves it and hands the result to newInstance, which
 * constructs a new repository on each call.
 */
package com.zenrizo.clean.data.systeminfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemInfoApiRepository_Factory implements Factory<SystemInfoApiRepository> {
  private final Provider<SystemInfoRestApi> restApiProvider;

  public SystemInfoApiRepository_Factory(Provider<SystemInfoRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static SystemInfoApiRepository_Factory create(
      Provider<SystemInfoRestApi> restApiProvider) {
    return new SystemInfoApiRepository_Factory(restApiProvider);
  }

  public static SystemInfoApiRepository newInstance(SystemInfoRestApi restApi) {
    return new SystemInfoApiRepository(restApi);
  }

  @Override
  public SystemInfoApiRepository get() {
    return newInstance(restApiProvider.get());
  }
}
