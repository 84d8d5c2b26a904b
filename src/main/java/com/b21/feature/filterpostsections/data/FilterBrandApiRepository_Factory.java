/*
 * Creates a new FilterBrandApiRepository on every get(), pulling the FilterBrandRestApi from its
 * Provider at call time rather than at construction. create() is a static alias for the
 * constructor, and newInstance() builds the repository from an API the caller already holds,
 * bypassing the Provider.
 */
package com.b21.feature.filterpostsections.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterBrandApiRepository_Factory implements Factory<FilterBrandApiRepository> {
  private final Provider<FilterBrandRestApi> brandRestApiProvider;

  public FilterBrandApiRepository_Factory(Provider<FilterBrandRestApi> brandRestApiProvider) {
    this.brandRestApiProvider = brandRestApiProvider;
  }

  @Override
  public FilterBrandApiRepository get() {
    return newInstance(brandRestApiProvider.get());
  }

  public static FilterBrandApiRepository_Factory create(
      Provider<FilterBrandRestApi> brandRestApiProvider) {
    return new FilterBrandApiRepository_Factory(brandRestApiProvider);
  }

  /** Proxies {@link FilterBrandApiRepository#FilterBrandApiRepository(FilterBrandRestApi)}. */
  public static FilterBrandApiRepository newInstance(FilterBrandRestApi brandRestApi) {
    return new FilterBrandApiRepository(brandRestApi);
  }
}
