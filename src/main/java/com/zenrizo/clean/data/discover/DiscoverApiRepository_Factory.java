/*
 * Builds DiscoverApiRepository objects for Dagger from a DiscoverRestApi provider. get() asks that
 * provider for a rest API on every call, so each call constructs a new repository.
 */
package com.zenrizo.clean.data.discover;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscoverApiRepository_Factory implements Factory<DiscoverApiRepository> {
  private final Provider<DiscoverRestApi> restApiProvider;

  public DiscoverApiRepository_Factory(Provider<DiscoverRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public DiscoverApiRepository get() {
    return newInstance(restApiProvider.get());
  }

  /**
   * create only wraps the provider. Nothing is resolved until get() runs.
   */
  public static DiscoverApiRepository_Factory create(Provider<DiscoverRestApi> restApiProvider) {
    return new DiscoverApiRepository_Factory(restApiProvider);
  }

  public static DiscoverApiRepository newInstance(DiscoverRestApi restApi) {
    return new DiscoverApiRepository(restApi);
  }
}
