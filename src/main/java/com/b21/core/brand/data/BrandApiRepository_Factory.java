/*
 * Builds BrandApiRepository objects for Dagger: get takes a BrandRestApi from the stored provider
 * on every call and passes it to newInstance, so each call returns a new repository.
 */
package com.b21.core.brand.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandApiRepository_Factory implements Factory<BrandApiRepository> {
  private final Provider<BrandRestApi> brandRestApiProvider;

  public BrandApiRepository_Factory(Provider<BrandRestApi> brandRestApiProvider) {
    this.brandRestApiProvider = brandRestApiProvider;
  }

  @Override
  public BrandApiRepository get() {
    return newInstance(brandRestApiProvider.get());
  }

  public static BrandApiRepository_Factory create(Provider<BrandRestApi> brandRestApiProvider) {
    return new BrandApiRepository_Factory(brandRestApiProvider);
  }

  /**
   * Lets callers that already hold the REST client build the repository without going through a
   * provider.
   */
  public static BrandApiRepository newInstance(BrandRestApi brandRestApi) {
    return new BrandApiRepository(brandRestApi);
  }
}
