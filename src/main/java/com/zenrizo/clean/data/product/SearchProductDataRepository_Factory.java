/*
 * Assembles a SearchProductDataRepository from six collaborators: the search API repository, an
 * expiration timer factory, an exception logger, a cache of search results keyed by SearchProduct,
 * an EitherPagesSeed for paged results and a ProductsObservableFactory. Providers are stored at
 * construction and resolved only when get() runs. get() pulls one value from each provider in turn
 * and hands them to newInstance(). Every get() builds a new repository.
 */
package com.zenrizo.clean.data.product;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import app.product.search.ProductSearchResult;
import app.product.search.SearchProduct;

import dagger.internal.Factory;

import javax.inject.Provider;

import result.Result;

public final class SearchProductDataRepository_Factory
    implements Factory<SearchProductDataRepository> {
  private final Provider<SearchProductApiRepository> apiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * The cache key is the SearchProduct query object. Each value is a Result holding either a
   * Throwable or a Page of ProductSearchResult, so the type lets a failure be stored under a key
   * just as a success is.
   */
  private final Provider<Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>>> productsCacheProvider;

  /**
   * Seed for paged loading, typed with the same Throwable and Page<ProductSearchResult> pair as
   * the cache values.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<ProductSearchResult>>> productsPagesProvider;

  private final Provider<ProductsObservableFactory> productsObservableFactoryProvider;

  public SearchProductDataRepository_Factory(
      Provider<SearchProductApiRepository> apiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>>> productsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<ProductSearchResult>>> productsPagesProvider,
      Provider<ProductsObservableFactory> productsObservableFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.productsCacheProvider = productsCacheProvider;
    this.productsPagesProvider = productsPagesProvider;
    this.productsObservableFactoryProvider = productsObservableFactoryProvider;
  }

  @Override
  public SearchProductDataRepository get() {
    // Arguments follow the parameter order of newInstance(). The six types are all distinct, so
    // reordering them would fail to compile instead of silently swapping collaborators.
    return newInstance(
        apiRepositoryProvider.get(),
        expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(),
        productsCacheProvider.get(),
        productsPagesProvider.get(),
        productsObservableFactoryProvider.get());
  }

  public static SearchProductDataRepository_Factory create(
      Provider<SearchProductApiRepository> apiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>>> productsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<ProductSearchResult>>> productsPagesProvider,
      Provider<ProductsObservableFactory> productsObservableFactoryProvider) {
    return new SearchProductDataRepository_Factory(
        apiRepositoryProvider,
        expirationTimerFactoryProvider,
        exceptionLoggerProvider,
        productsCacheProvider,
        productsPagesProvider,
        productsObservableFactoryProvider);
  }

  /**
   * Direct construction path for callers already holding resolved values; get() goes through it as
   * well.
   */
  public static SearchProductDataRepository newInstance(
      SearchProductApiRepository repository,
      ExpirationTimer.Factory factory,
      ExceptionLogger logger,
      Cache<SearchProduct, Result<Throwable, Page<ProductSearchResult>>> cache,
      EitherPagesSeed<Throwable, Page<ProductSearchResult>> seed,
      ProductsObservableFactory observableFactory) {
    return new SearchProductDataRepository(repository, factory, logger, cache, seed, observableFactory);
  }
}
