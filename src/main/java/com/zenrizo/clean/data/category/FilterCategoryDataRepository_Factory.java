/*
 * Dagger factory that puts together a FilterCategoryDataRepository from four dependencies: the API
 * repository, an ExpirationTimer.Factory, an ExceptionLogger and a cache of category responses.
 * create only stores the four providers. Each get() call then asks every provider, in field order,
 * and passes the results to newInstance, which runs the constructor. Code that already holds the
 * dependencies can call newInstance directly and skip the providers entirely.
 */
package com.zenrizo.clean.data.category;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import app.model.Response;
import category.Category;


import java.util.List;

import javax.inject.Provider;

public final class FilterCategoryDataRepository_Factory implements dagger.internal.Factory<FilterCategoryDataRepository> {
  private final Provider<FilterCategoryApiRepository> categoryApiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * The generic type has to be identical to the repository's cache parameter: String keys mapping
   * to a Response that pairs a List of Category with a Boolean.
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
    // Every provider is queried again on each get(), so whether two repositories share a timer
    // factory, logger or cache depends on how those providers are bound.
    return newInstance(categoryApiRepositoryProvider.get(), expirationTimerFactoryProvider.get(), exceptionLoggerProvider.get(), categoriesCacheProvider.get());
  }

  public static FilterCategoryDataRepository_Factory create(
      Provider<FilterCategoryApiRepository> categoryApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider) {
    return new FilterCategoryDataRepository_Factory(categoryApiRepositoryProvider, expirationTimerFactoryProvider, exceptionLoggerProvider, categoriesCacheProvider);
  }

  /**
   * Arguments go straight to the constructor in this order: API repository, timer factory, logger,
   * cache.
   */
  public static FilterCategoryDataRepository newInstance(
      FilterCategoryApiRepository categoryApiRepository, ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger,
      Cache<String, Response<List<Category>, Boolean>> categoriesCache) {
    return new FilterCategoryDataRepository(categoryApiRepository, expirationTimerFactory, exceptionLogger, categoriesCache);
  }
}
