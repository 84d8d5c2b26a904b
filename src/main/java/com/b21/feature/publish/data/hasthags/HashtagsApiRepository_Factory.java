/*
 * Dagger factory for HashtagsApiRepository: get() takes a HashtagsRestApi from the stored provider
 * on every call and passes it to newInstance, which only calls the repository constructor.
 */
package com.b21.feature.publish.data.hasthags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashtagsApiRepository_Factory implements Factory<HashtagsApiRepository> {
  private final Provider<HashtagsRestApi> restApiProvider;

  public HashtagsApiRepository_Factory(Provider<HashtagsRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public HashtagsApiRepository get() {
    return newInstance(restApiProvider.get());
  }

  public static HashtagsApiRepository_Factory create(Provider<HashtagsRestApi> restApiProvider) {
    return new HashtagsApiRepository_Factory(restApiProvider);
  }

  public static HashtagsApiRepository newInstance(HashtagsRestApi restApi) {
    return new HashtagsApiRepository(restApi);
  }
}
