/*
 * Supplies PostApiRepository objects: get asks the PostRestApi Provider for a value each time and
 * passes it to newInstance, which wraps it in a new repository, while create is a static shortcut
 * for the constructor.
 */
package com.zenrizo.clean.data.post;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostApiRepository_Factory implements Factory<PostApiRepository> {
  private final Provider<PostRestApi> apiProvider;

  public PostApiRepository_Factory(Provider<PostRestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PostApiRepository get() {
    return newInstance(apiProvider.get());
  }

  public static PostApiRepository_Factory create(Provider<PostRestApi> apiProvider) {
    return new PostApiRepository_Factory(apiProvider);
  }

  public static PostApiRepository newInstance(PostRestApi api) {
    return new PostApiRepository(api);
  }
}
