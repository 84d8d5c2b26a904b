/*
 * Builds a new PostPriceFiltersApiRepository from a PostPriceFiltersRestApi provider, which it
 * resolves only when get() runs. create() and the constructor are interchangeable, and
 * newInstance() skips the provider entirely.
 */
package com.zenrizo.clean.data.filterprice;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostPriceFiltersApiRepository_Factory
    implements Factory<PostPriceFiltersApiRepository> {
  private final Provider<PostPriceFiltersRestApi> priceFiltersRestApiProvider;

  public PostPriceFiltersApiRepository_Factory(
      Provider<PostPriceFiltersRestApi> priceFiltersRestApiProvider) {
    this.priceFiltersRestApiProvider = priceFiltersRestApiProvider;
  }

  public static PostPriceFiltersApiRepository_Factory create(
      Provider<PostPriceFiltersRestApi> priceFiltersRestApiProvider) {
    return new PostPriceFiltersApiRepository_Factory(priceFiltersRestApiProvider);
  }

  public static PostPriceFiltersApiRepository newInstance(
      PostPriceFiltersRestApi priceFiltersRestApi) {
    return new PostPriceFiltersApiRepository(priceFiltersRestApi);
  }

  @Override
  public PostPriceFiltersApiRepository get() {
    // Each call builds a fresh repository. Whether instances share one rest API object depends on
    // how that provider is scoped.
    return newInstance(priceFiltersRestApiProvider.get());
  }
}
