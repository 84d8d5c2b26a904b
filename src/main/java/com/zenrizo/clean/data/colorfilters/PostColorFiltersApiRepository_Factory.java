package com.zenrizo.clean.data.colorfilters;

import g.c.c_2;

import k.a.a;

/**
 * Builds PostColorFiltersApiRepository from one stored provider. The constructor only keeps it, so
 * resolution waits until get().
 */
public final class PostColorFiltersApiRepository_Factory implements c_2<PostColorFiltersApiRepository> {
  private final a<PostColorFiltersRestApi> postColorFiltersRestApiProvider;

  public PostColorFiltersApiRepository_Factory(a<PostColorFiltersRestApi> postColorFiltersRestApiProvider) {
    this.postColorFiltersRestApiProvider = postColorFiltersRestApiProvider;
  }

  @Override
  public PostColorFiltersApiRepository get() {
    // A new repository is constructed on every call.
    return newInstance(postColorFiltersRestApiProvider.get());
  }

  public static PostColorFiltersApiRepository_Factory create(a<PostColorFiltersRestApi> postColorFiltersRestApiProvider) {
    return new PostColorFiltersApiRepository_Factory(postColorFiltersRestApiProvider);
  }

  public static PostColorFiltersApiRepository newInstance(PostColorFiltersRestApi postColorFiltersRestApi) {
    return new PostColorFiltersApiRepository(postColorFiltersRestApi);
  }
}
