/*
 * Assembles a PostPriceFiltersDataRepository from four collaborators: the price-filter API
 * repository, an expiration-timer factory, an exception logger and a String-keyed cache of
 * Response<PriceFilter, Boolean>. The factory only stores the four providers. It resolves them
 * when get() runs, passes the results to newInstance() in constructor order, and returns a new
 * repository each time.
 */
package com.zenrizo.clean.data.filterprice;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import pricefilter.PriceFilter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostPriceFiltersDataRepository_Factory
    implements Factory<PostPriceFiltersDataRepository> {
  private final Provider<PostPriceFiltersApiRepository> priceFiltersApiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Cache entries map a String key to a Response whose value is a PriceFilter and whose second
   * type argument is Boolean. This type has to match what the cache binding supplies.
   */
  private final Provider<Cache<String, Response<PriceFilter, Boolean>>> filtersCacheProvider;

  public PostPriceFiltersDataRepository_Factory(
      Provider<PostPriceFiltersApiRepository> priceFiltersApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<PriceFilter, Boolean>>> filtersCacheProvider) {
    this.priceFiltersApiRepositoryProvider = priceFiltersApiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.filtersCacheProvider = filtersCacheProvider;
  }

  public static PostPriceFiltersDataRepository_Factory create(
      Provider<PostPriceFiltersApiRepository> priceFiltersApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<PriceFilter, Boolean>>> filtersCacheProvider) {
    return new PostPriceFiltersDataRepository_Factory(priceFiltersApiRepositoryProvider,
        expirationTimerFactoryProvider, exceptionLoggerProvider, filtersCacheProvider);
  }

  public static PostPriceFiltersDataRepository newInstance(
      PostPriceFiltersApiRepository priceFiltersApiRepository,
      ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger,
      Cache<String, Response<PriceFilter, Boolean>> filtersCache) {
    // Arguments go to the constructor in the same order they arrive. Only the parameter types
    // guard against reordering, and all four are distinct.
    return new PostPriceFiltersDataRepository(priceFiltersApiRepository, expirationTimerFactory,
        exceptionLogger, filtersCache);
  }

  @Override
  public PostPriceFiltersDataRepository get() {
    // Providers are resolved left to right on every call, so an unscoped binding here produces a
    // new collaborator for each repository.
    return newInstance(priceFiltersApiRepositoryProvider.get(), expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(), filtersCacheProvider.get());
  }
}
