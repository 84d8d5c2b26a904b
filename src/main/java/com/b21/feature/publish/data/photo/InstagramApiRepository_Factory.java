/*
 * Dagger factory for InstagramApiRepository: get() takes an InstagramRestApi from its provider on
 * each call and passes it to newInstance, which only calls the repository constructor.
 */
package com.b21.feature.publish.data.photo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstagramApiRepository_Factory implements Factory<InstagramApiRepository> {
  private final Provider<InstagramRestApi> restApiProvider;

  public InstagramApiRepository_Factory(Provider<InstagramRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public InstagramApiRepository get() {
    return newInstance(restApiProvider.get());
  }

  public static InstagramApiRepository_Factory create(Provider<InstagramRestApi> restApiProvider) {
    return new InstagramApiRepository_Factory(restApiProvider);
  }

  public static InstagramApiRepository newInstance(InstagramRestApi restApi) {
    return new InstagramApiRepository(restApi);
  }
}
