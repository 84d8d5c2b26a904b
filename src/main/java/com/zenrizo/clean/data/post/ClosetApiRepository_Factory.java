/*
 * Creates ClosetApiRepository instances from a ClosetRestApi provider, resolving the rest API
 * lazily in get(). newInstance() constructs one from an already-held rest API.
 */
package com.zenrizo.clean.data.post;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosetApiRepository_Factory implements Factory<ClosetApiRepository> {
  private final Provider<ClosetRestApi> restApiProvider;

  public ClosetApiRepository_Factory(Provider<ClosetRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static ClosetApiRepository_Factory create(Provider<ClosetRestApi> restApiProvider) {
    return new ClosetApiRepository_Factory(restApiProvider);
  }

  public static ClosetApiRepository newInstance(ClosetRestApi restApi) {
    return new ClosetApiRepository(restApi);
  }

  @Override
  public ClosetApiRepository get() {
    // A fresh ClosetApiRepository is built per call.
    return newInstance(restApiProvider.get());
  }
}
