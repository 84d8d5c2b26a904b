/*
 * Assembles a ProductDataRepository from five collaborators: an API repository, an expiration
 * timer factory, an exception logger, a String-keyed cache of product responses and a
 * ProductObservableFactory. The constructor only stores providers, and nothing is resolved until
 * get(). get() pulls one value from each provider and hands them to newInstance() in a fixed
 * order. Each get() constructs a new repository, though the collaborators are whatever their
 * providers return, which may be shared instances.
 */
package com.zenrizo.clean.data.product;

import app.model.Response;

import app.product.search.Product;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDataRepository_Factory implements Factory<ProductDataRepository> {
  private final Provider<ProductApiRepository> apiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Provider for the cache whose entries map a String key to a Response carrying a Product and a
   * Boolean.
   */
  private final Provider<Cache<String, Response<Product, Boolean>>> productCacheProvider;

  private final Provider<ProductObservableFactory> productObservableFactoryProvider;

  public ProductDataRepository_Factory(
      Provider<ProductApiRepository> apiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<Product, Boolean>>> productCacheProvider,
      Provider<ProductObservableFactory> productObservableFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.productCacheProvider = productCacheProvider;
    this.productObservableFactoryProvider = productObservableFactoryProvider;
  }

  @Override
  public ProductDataRepository get() {
    // Arguments follow the parameter order of newInstance(). Because all five types differ, a
    // mismatch fails to compile rather than swapping values.
    return newInstance(
        apiRepositoryProvider.get(),
        expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(),
        productCacheProvider.get(),
        productObservableFactoryProvider.get());
  }

  public static ProductDataRepository_Factory create(
      Provider<ProductApiRepository> apiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<Product, Boolean>>> productCacheProvider,
      Provider<ProductObservableFactory> productObservableFactoryProvider) {
    return new ProductDataRepository_Factory(
        apiRepositoryProvider,
        expirationTimerFactoryProvider,
        exceptionLoggerProvider,
        productCacheProvider,
        productObservableFactoryProvider);
  }

  /**
   * Constructs the repository directly from already resolved values, letting callers skip
   * providers; get() uses this same path.
   */
  public static ProductDataRepository newInstance(
      ProductApiRepository repository,
      ExpirationTimer.Factory factory,
      ExceptionLogger logger,
      Cache<String, Response<Product, Boolean>> cache,
      ProductObservableFactory observableFactory) {
    return new ProductDataRepository(repository, factory, logger, cache, observableFactory);
  }
}
