/*
 * Supplies FilterBrandDataRepository objects through Dagger's Factory contract. Four providers are
 * held: the API repository, a String-keyed cache of Response values that pair a Brand list with a
 * Boolean, an exception logger, and an expiration timer factory. The constructor and create only
 * store them. get resolves all four in that order and passes them to newInstance, which can also
 * be called directly with ready objects.
 */
package com.zenrizo.clean.data.filterbrand;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import brand.Brand;
import app.model.Response;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FilterBrandDataRepository_Factory
    implements Factory<FilterBrandDataRepository> {
  private final Provider<FilterBrandApiRepository> apiRepositoryProvider;

  /**
   * The cache value type must match the repository constructor's parameter exactly, so changing
   * the Brand list or Boolean type here needs the same change in newInstance and
   * FilterBrandDataRepository.
   */
  private final Provider<Cache<String, Response<List<Brand>, Boolean>>> brandsCacheProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  public FilterBrandDataRepository_Factory(
      Provider<FilterBrandApiRepository> apiRepositoryProvider,
      Provider<Cache<String, Response<List<Brand>, Boolean>>> brandsCacheProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.brandsCacheProvider = brandsCacheProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  public static FilterBrandDataRepository_Factory create(
      Provider<FilterBrandApiRepository> apiRepositoryProvider,
      Provider<Cache<String, Response<List<Brand>, Boolean>>> brandsCacheProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new FilterBrandDataRepository_Factory(
        apiRepositoryProvider,
        brandsCacheProvider,
        exceptionLoggerProvider,
        expirationTimerFactoryProvider);
  }

  public static FilterBrandDataRepository newInstance(FilterBrandApiRepository apiRepository,
      Cache<String, Response<List<Brand>, Boolean>> brandsCache,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory) {
    return new FilterBrandDataRepository(
        apiRepository, brandsCache, exceptionLogger, expirationTimerFactory);
  }

  @Override
  public FilterBrandDataRepository get() {
    // Every provider is asked again on each get. Whether the cache and logger are shared between
    // repositories therefore depends on how those providers are scoped, not on this class.
    return newInstance(
        apiRepositoryProvider.get(),
        brandsCacheProvider.get(),
        exceptionLoggerProvider.get(),
        expirationTimerFactoryProvider.get());
  }
}
