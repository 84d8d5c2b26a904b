/*
 * Supplies SearchProductApiRepository instances by reading a SearchProductRestApi from its
 * provider on every get(). The value goes through newInstance(), which constructs a new repository
 * each time. Unlike ProductApiRepository_Factory, the API type here is the search-specific
 * SearchProductRestApi, although the field keeps the productRestApiProvider name.
 */
package com.zenrizo.clean.data.product;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductApiRepository_Factory
    implements Factory<SearchProductApiRepository> {
  private final Provider<SearchProductRestApi> productRestApiProvider;

  public SearchProductApiRepository_Factory(
      Provider<SearchProductRestApi> productRestApiProvider) {
    this.productRestApiProvider = productRestApiProvider;
  }

  @Override
  public SearchProductApiRepository get() {
    return newInstance(productRestApiProvider.get());
  }

  public static SearchProductApiRepository_Factory create(
      Provider<SearchProductRestApi> productRestApiProvider) {
    return new SearchProductApiRepository_Factory(productRestApiProvider);
  }

  public static SearchProductApiRepository newInstance(SearchProductRestApi api) {
    return new SearchProductApiRepository(api);
  }
}
