/*
 * Produces a new FilterCategoryApiRepository on each get(), fetching the FilterCategoryRestApi
 * from its Provider at call time, so whether that API is shared is left to whoever supplies the
 * Provider. create() is a static alias for the constructor, and newInstance() builds the
 * repository from an API already in hand.
 */
package com.b21.feature.filterpostsections.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterCategoryApiRepository_Factory
    implements Factory<FilterCategoryApiRepository> {
  private final Provider<FilterCategoryRestApi> filterCategoryRestApiProvider;

  public FilterCategoryApiRepository_Factory(
      Provider<FilterCategoryRestApi> filterCategoryRestApiProvider) {
    this.filterCategoryRestApiProvider = filterCategoryRestApiProvider;
  }

  @Override
  public FilterCategoryApiRepository get() {
    return newInstance(filterCategoryRestApiProvider.get());
  }

  public static FilterCategoryApiRepository_Factory create(
      Provider<FilterCategoryRestApi> filterCategoryRestApiProvider) {
    return new FilterCategoryApiRepository_Factory(filterCategoryRestApiProvider);
  }

  /**
   * Proxies {@link FilterCategoryApiRepository#FilterCategoryApiRepository(FilterCategoryRestApi)}.
   */
  public static FilterCategoryApiRepository newInstance(
      FilterCategoryRestApi filterCategoryRestApi) {
    return new FilterCategoryApiRepository(filterCategoryRestApi);
  }
}
