/*
 * Dagger factory that builds a PostColorFiltersApiRepository around a PostColorFiltersRestApi.
 * create wraps the provider without building anything, and get() passes the provider's current
 * result to newInstance.
 */
package com.zenrizo.clean.data.colorfilters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostColorFiltersApiRepository_Factory implements Factory<PostColorFiltersApiRepository> {
  private final Provider<PostColorFiltersRestApi> postColorFiltersRestApiProvider;

  public PostColorFiltersApiRepository_Factory(Provider<PostColorFiltersRestApi> postColorFiltersRestApiProvider) {
    this.postColorFiltersRestApiProvider = postColorFiltersRestApiProvider;
  }

  @Override
  public PostColorFiltersApiRepository get() {
    // No instance is cached here, so each get() call returns a newly constructed repository.
    return newInstance(postColorFiltersRestApiProvider.get());
  }

  public static PostColorFiltersApiRepository_Factory create(Provider<PostColorFiltersRestApi> postColorFiltersRestApiProvider) {
    return new PostColorFiltersApiRepository_Factory(postColorFiltersRestApiProvider);
  }

  public static PostColorFiltersApiRepository newInstance(PostColorFiltersRestApi postColorFiltersRestApi) {
    return new PostColorFiltersApiRepository(postColorFiltersRestApi);
  }
}
