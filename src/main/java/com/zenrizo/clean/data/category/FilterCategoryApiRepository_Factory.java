/*
 * Dagger factory that builds a FilterCategoryApiRepository around a FilterCategoryRestApi. create
 * only stores the provider, and the repository is built later, when get() or newInstance runs.
 */
package com.zenrizo.clean.data.category;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterCategoryApiRepository_Factory implements Factory<FilterCategoryApiRepository> {
  private final Provider<FilterCategoryRestApi> filterCategoryRestApiProvider;

  public FilterCategoryApiRepository_Factory(Provider<FilterCategoryRestApi> filterCategoryRestApiProvider) {
    this.filterCategoryRestApiProvider = filterCategoryRestApiProvider;
  }

  @Override
  public FilterCategoryApiRepository get() {
    // get() keeps no instance of its own, so each call builds a new repository around whatever
    // rest API the provider returns at that moment.
    return newInstance(filterCategoryRestApiProvider.get());
  }

  public static FilterCategoryApiRepository_Factory create(Provider<FilterCategoryRestApi> filterCategoryRestApiProvider) {
    return new FilterCategoryApiRepository_Factory(filterCategoryRestApiProvider);
  }

  public static FilterCategoryApiRepository newInstance(FilterCategoryRestApi filterCategoryRestApi) {
    return new FilterCategoryApiRepository(filterCategoryRestApi);
  }
}
