/*
 * Builds a BrandDataRepository from six dependencies, each held as a provider: the brand API
 * repository, a cache of paged brand results keyed by BrandFilter, a page seed, a paged-list
 * observable factory, an exception logger and an expiration-timer factory. The public constructor
 * and create only store the providers, so no dependency is resolved until get runs. get resolves
 * every provider at call time and passes the values to newInstance, which calls the repository
 * constructor with the arguments in the same order.
 */
package com.b21.core.brand.data;

import app.model.Page;

import brand.Brand;

import brand.filter.BrandFilter;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import result.Result;

public final class BrandDataRepository_Factory implements Factory<BrandDataRepository> {
  private final Provider<BrandApiRepository> apiRepositoryProvider;

  /**
   * Cache values pair a Throwable side with a page of brand lists, and each entry is looked up by
   * a BrandFilter.
   */
  private final Provider<Cache<BrandFilter, Result<Throwable, Page<List<Brand>>>>> brandsCacheProvider;

  private final Provider<EitherPagesSeed<Throwable, Page<List<Brand>>>> pagesBrandsProvider;

  /**
   * Works on single Brand items, while the seed and the cache deal in whole pages of brand lists.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, Brand>> brandsObservableFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  public BrandDataRepository_Factory(Provider<BrandApiRepository> apiRepositoryProvider,
      Provider<Cache<BrandFilter, Result<Throwable, Page<List<Brand>>>>> brandsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Brand>>>> pagesBrandsProvider,
      Provider<ObservableEitherPageListFactory<Throwable, Brand>> brandsObservableFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.brandsCacheProvider = brandsCacheProvider;
    this.pagesBrandsProvider = pagesBrandsProvider;
    this.brandsObservableFactoryProvider = brandsObservableFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  @Override
  public BrandDataRepository get() {
    // Providers are resolved left to right on each call, so two calls give two separate
    // repositories. If any provider throws, the providers after it are not resolved and no
    // repository is built.
    return newInstance(apiRepositoryProvider.get(), brandsCacheProvider.get(), pagesBrandsProvider.get(), brandsObservableFactoryProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get());
  }

  public static BrandDataRepository_Factory create(
      Provider<BrandApiRepository> apiRepositoryProvider,
      Provider<Cache<BrandFilter, Result<Throwable, Page<List<Brand>>>>> brandsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Brand>>>> pagesBrandsProvider,
      Provider<ObservableEitherPageListFactory<Throwable, Brand>> brandsObservableFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new BrandDataRepository_Factory(apiRepositoryProvider, brandsCacheProvider, pagesBrandsProvider, brandsObservableFactoryProvider, exceptionLoggerProvider, expirationTimerFactoryProvider);
  }

  /**
   * Takes values that are already built, so callers can make the repository without providers.
   * Nothing here checks for null; every value goes straight to the constructor.
   */
  public static BrandDataRepository newInstance(BrandApiRepository apiRepository,
      Cache<BrandFilter, Result<Throwable, Page<List<Brand>>>> brandsCache,
      EitherPagesSeed<Throwable, Page<List<Brand>>> pagesBrands,
      ObservableEitherPageListFactory<Throwable, Brand> brandsObservableFactory,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory) {
    return new BrandDataRepository(apiRepository, brandsCache, pagesBrands, brandsObservableFactory, exceptionLogger, expirationTimerFactory);
  }
}
