/*
 * Supplies SelfApiRepository objects through Dagger's Factory interface. get() resolves the
 * SelfRestApi provider and hands the result to newInstance, which constructs a new repository on
 * each call.
 */
package com.zenrizo.clean.data.self;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfApiRepository_Factory implements Factory<SelfApiRepository> {
  private final Provider<SelfRestApi> apiProvider;

  public SelfApiRepository_Factory(Provider<SelfRestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static SelfApiRepository_Factory create(Provider<SelfRestApi> apiProvider) {
    return new SelfApiRepository_Factory(apiProvider);
  }

  public static SelfApiRepository newInstance(SelfRestApi api) {
    return new SelfApiRepository(api);
  }

  @Override
  public SelfApiRepository get() {
    return newInstance(apiProvider.get());
  }
}
