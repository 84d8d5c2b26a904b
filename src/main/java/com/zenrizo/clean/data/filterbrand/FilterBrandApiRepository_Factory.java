/*
 * Builds FilterBrandApiRepository instances for Dagger. The constructor and create only store a
 * FilterBrandRestApi provider. Each get call pulls an API from that provider and hands it to
 * newInstance, which calls the repository constructor directly.
 */
package com.zenrizo.clean.data.filterbrand;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterBrandApiRepository_Factory implements Factory<FilterBrandApiRepository> {
  private final Provider<FilterBrandRestApi> brandRestApiProvider;

  public FilterBrandApiRepository_Factory(Provider<FilterBrandRestApi> brandRestApiProvider) {
    this.brandRestApiProvider = brandRestApiProvider;
  }

  public static FilterBrandApiRepository_Factory create(Provider<FilterBrandRestApi> brandRestApiProvider) {
    return new FilterBrandApiRepository_Factory(brandRestApiProvider);
  }

  public static FilterBrandApiRepository newInstance(FilterBrandRestApi brandRestApi) {
    return new FilterBrandApiRepository(brandRestApi);
  }

  @Override
  public FilterBrandApiRepository get() {
    return newInstance(brandRestApiProvider.get());
  }
}
