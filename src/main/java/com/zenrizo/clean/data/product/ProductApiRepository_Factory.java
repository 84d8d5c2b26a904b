/*
 * Supplies ProductApiRepository instances. The stored ProductRestApi provider is queried on each
 * get(), and newInstance() wraps the result in a new repository, so no repository is kept between
 * calls.
 */
package com.zenrizo.clean.data.product;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductApiRepository_Factory implements Factory<ProductApiRepository> {
  private final Provider<ProductRestApi> productRestApiProvider;

  public ProductApiRepository_Factory(Provider<ProductRestApi> productRestApiProvider) {
    this.productRestApiProvider = productRestApiProvider;
  }

  @Override
  public ProductApiRepository get() {
    return newInstance(productRestApiProvider.get());
  }

  public static ProductApiRepository_Factory create(
      Provider<ProductRestApi> productRestApiProvider) {
    return new ProductApiRepository_Factory(productRestApiProvider);
  }

  /**
   * Lets callers that already hold a ProductRestApi skip the providers, and get() routes through
   * it, so both paths construct the repository the same way.
   */
  public static ProductApiRepository newInstance(ProductRestApi api) {
    return new ProductApiRepository(api);
  }
}
