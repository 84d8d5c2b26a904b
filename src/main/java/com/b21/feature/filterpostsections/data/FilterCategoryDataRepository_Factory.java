/*
 * Assembles a FilterCategoryDataRepository from a category API repository, an expiration timer
 * factory, an exception logger and a String-keyed cache of category responses. Each dependency
 * stays behind a Provider until get(), so each call yields a fresh repository built from whatever
 * the Providers return then. Its parameter order differs from the brand repository's, with the
 * timer factory second and the cache last. The constructor, create() and newInstance() all follow
 * that same order.
 */
package com.b21.feature.filterpostsections.data;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import java.util.List;

import category.Category;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterCategoryDataRepository_Factory
    implements Factory<FilterCategoryDataRepository> {
  private final Provider<FilterCategoryApiRepository> categoryApiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Cached values are typed Response<List<Category>, Boolean>, not the Result type used by the
   * brand cache, so the two caches cannot be bound to each other.
   */
  private final Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider;

  public FilterCategoryDataRepository_Factory(
      Provider<FilterCategoryApiRepository> categoryApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider) {
    this.categoryApiRepositoryProvider = categoryApiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.categoriesCacheProvider = categoriesCacheProvider;
  }

  @Override
  public FilterCategoryDataRepository get() {
    // Each Provider is asked once per get(), in constructor order, so repositories from separate
    // calls share an instance only when a Provider returns the same one.
    return newInstance(
        categoryApiRepositoryProvider.get(),
        expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(),
        categoriesCacheProvider.get());
  }

  public static FilterCategoryDataRepository_Factory create(
      Provider<FilterCategoryApiRepository> categoryApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider) {
    return new FilterCategoryDataRepository_Factory(
        categoryApiRepositoryProvider,
        expirationTimerFactoryProvider,
        exceptionLoggerProvider,
        categoriesCacheProvider);
  }

  /**
   * Proxies {@link FilterCategoryDataRepository#FilterCategoryDataRepository(FilterCategoryApiRepository,
   * ExpirationTimer.Factory, ExceptionLogger, Cache)}.
   */
  public static FilterCategoryDataRepository newInstance(
      FilterCategoryApiRepository categoryApiRepository,
      ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger,
      Cache<String, Response<List<Category>, Boolean>> categoriesCache) {
    // Arguments pass straight through to the constructor with no null checks here.
    return new FilterCategoryDataRepository(
        categoryApiRepository, expirationTimerFactory, exceptionLogger, categoriesCache);
  }
}
