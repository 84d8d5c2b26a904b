/*
 * Assembles a SimilarProductDataRepository from six collaborators: a ProductApiRepository, an
 * expiration timer factory, an exception logger, a String-keyed cache of similar-product pages, a
 * PagesSeed for paging and a SimilarProductsObservableFactory. The API repository is the same type
 * the single-product data repository takes. Nothing is resolved at construction. get() queries
 * each provider once and passes the values through newInstance(), producing a new repository on
 * each call.
 */
package com.zenrizo.clean.data.product;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import java.util.List;

import app.product.search.Product;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarProductDataRepository_Factory
    implements Factory<SimilarProductDataRepository> {
  private final Provider<ProductApiRepository> apiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Cache values are Responses pairing a Page of Product lists with a Boolean, and the keys are
   * Strings.
   */
  private final Provider<Cache<String, Response<Page<List<Product>>, Boolean>>> similarCacheProvider;

  /**
   * Seed for paged loading. Its Page<List<Product>> and Boolean type arguments match the two type
   * arguments of the cached Response.
   */
  private final Provider<PagesSeed<Page<List<Product>>, Boolean>> similarPagesProvider;

  private final Provider<SimilarProductsObservableFactory> similarObservableFactoryProvider;

  public SimilarProductDataRepository_Factory(
      Provider<ProductApiRepository> apiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<Page<List<Product>>, Boolean>>> similarCacheProvider,
      Provider<PagesSeed<Page<List<Product>>, Boolean>> similarPagesProvider,
      Provider<SimilarProductsObservableFactory> similarObservableFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.similarCacheProvider = similarCacheProvider;
    this.similarPagesProvider = similarPagesProvider;
    this.similarObservableFactoryProvider = similarObservableFactoryProvider;
  }

  @Override
  public SimilarProductDataRepository get() {
    // Argument order must match newInstance(). All six types differ, so a mismatch becomes a
    // compile error rather than a wrong wiring.
    return newInstance(
        apiRepositoryProvider.get(),
        expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(),
        similarCacheProvider.get(),
        similarPagesProvider.get(),
        similarObservableFactoryProvider.get());
  }

  public static SimilarProductDataRepository_Factory create(
      Provider<ProductApiRepository> apiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<Page<List<Product>>, Boolean>>> similarCacheProvider,
      Provider<PagesSeed<Page<List<Product>>, Boolean>> similarPagesProvider,
      Provider<SimilarProductsObservableFactory> similarObservableFactoryProvider) {
    return new SimilarProductDataRepository_Factory(
        apiRepositoryProvider,
        expirationTimerFactoryProvider,
        exceptionLoggerProvider,
        similarCacheProvider,
        similarPagesProvider,
        similarObservableFactoryProvider);
  }

  /**
   * Builds the repository straight from resolved values. get() uses it, and it also serves callers
   * that bypass providers.
   */
  public static SimilarProductDataRepository newInstance(
      ProductApiRepository repository,
      ExpirationTimer.Factory factory,
      ExceptionLogger logger,
      Cache<String, Response<Page<List<Product>>, Boolean>> cache,
      PagesSeed<Page<List<Product>>, Boolean> seed,
      SimilarProductsObservableFactory observableFactory) {
    return new SimilarProductDataRepository(repository, factory, logger, cache, seed, observableFactory);
  }
}
