/*
 * Builds a CatalogCategoryApiRepository that wraps a CatalogCategoryRestApi; get() resolves the
 * rest API from the provider and passes it to newInstance, creating a new repository on each call.
 */
package com.zenrizo.clean.data.category;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogCategoryApiRepository_Factory implements Factory<CatalogCategoryApiRepository> {
  private final Provider<CatalogCategoryRestApi> catalogCategoryRestApiProvider;

  /**
   * The provider is stored unresolved, so the rest API is not requested until get() runs.
   */
  public CatalogCategoryApiRepository_Factory(
      Provider<CatalogCategoryRestApi> catalogCategoryRestApiProvider) {
    this.catalogCategoryRestApiProvider = catalogCategoryRestApiProvider;
  }

  @Override
  public CatalogCategoryApiRepository get() {
    return newInstance(catalogCategoryRestApiProvider.get());
  }

  public static CatalogCategoryApiRepository_Factory create(
      Provider<CatalogCategoryRestApi> catalogCategoryRestApiProvider) {
    return new CatalogCategoryApiRepository_Factory(catalogCategoryRestApiProvider);
  }

  public static CatalogCategoryApiRepository newInstance(CatalogCategoryRestApi catalogCategoryRestApi) {
    return new CatalogCategoryApiRepository(catalogCategoryRestApi);
  }
}
