/*
 * Builds a FilterBrandDataRepository from an API repository, a String-keyed brand cache, an
 * exception logger and an expiration timer factory. Each of the four is held as a Provider and
 * resolved only inside get(), so every call yields a fresh repository built from whatever the
 * Providers return at that moment. create() wraps the constructor, and newInstance() calls the
 * repository constructor with values already resolved.
 */
package com.b21.feature.filterpostsections.data;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import brand.Brand;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

import result.Result;

public final class FilterBrandDataRepository_Factory
    implements Factory<FilterBrandDataRepository> {
  private final Provider<FilterBrandApiRepository> apiRepositoryProvider;

  /**
   * Values are typed Result<Throwable, List<Brand>>, so a cached entry can carry a Throwable in
   * place of a brand list.
   */
  private final Provider<Cache<String, Result<Throwable, List<Brand>>>> brandsCacheProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  public FilterBrandDataRepository_Factory(
      Provider<FilterBrandApiRepository> apiRepositoryProvider,
      Provider<Cache<String, Result<Throwable, List<Brand>>>> brandsCacheProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.brandsCacheProvider = brandsCacheProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  @Override
  public FilterBrandDataRepository get() {
    // Providers are read in constructor order (API repository, cache, logger, timer factory), and
    // each is asked again on every get(), so repositories from separate calls share an instance
    // only if a Provider hands back the same one.
    return newInstance(
        apiRepositoryProvider.get(),
        brandsCacheProvider.get(),
        exceptionLoggerProvider.get(),
        expirationTimerFactoryProvider.get());
  }

  public static FilterBrandDataRepository_Factory create(
      Provider<FilterBrandApiRepository> apiRepositoryProvider,
      Provider<Cache<String, Result<Throwable, List<Brand>>>> brandsCacheProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new FilterBrandDataRepository_Factory(
        apiRepositoryProvider,
        brandsCacheProvider,
        exceptionLoggerProvider,
        expirationTimerFactoryProvider);
  }

  /**
   * Proxies {@link FilterBrandDataRepository#FilterBrandDataRepository(FilterBrandApiRepository,
   * Cache, ExceptionLogger, ExpirationTimer.Factory)}.
   */
  public static FilterBrandDataRepository newInstance(
      FilterBrandApiRepository apiRepository,
      Cache<String, Result<Throwable, List<Brand>>> brandsCache,
      ExceptionLogger exceptionLogger,
      ExpirationTimer.Factory expirationTimerFactory) {
    // The order here must match the repository constructor; the compiler catches a swap because
    // the four parameter types all differ.
    return new FilterBrandDataRepository(
        apiRepository, brandsCache, exceptionLogger, expirationTimerFactory);
  }
}
