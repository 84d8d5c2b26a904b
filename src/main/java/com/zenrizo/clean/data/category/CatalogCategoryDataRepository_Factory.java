/*
 * Assembles a CatalogCategoryDataRepository from four dependencies: the API repository, an
 * ExpirationTimer.Factory, an ExceptionLogger and a cache from String keys to Response values
 * holding category lists with a Boolean. create() stores the four providers, get() resolves them,
 * and newInstance passes them on in the same order, producing a new repository on every get()
 * call.
 */
package com.zenrizo.clean.data.category;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import java.util.List;

import category.Category;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogCategoryDataRepository_Factory implements Factory<CatalogCategoryDataRepository> {
  private final Provider<CatalogCategoryApiRepository> catalogCategoryApiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * The cache comes from its own provider, so whether several repositories share one cache is
   * decided by that binding, not here.
   */
  private final Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider;

  public CatalogCategoryDataRepository_Factory(
      Provider<CatalogCategoryApiRepository> catalogCategoryApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider) {
    this.catalogCategoryApiRepositoryProvider = catalogCategoryApiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.categoriesCacheProvider = categoriesCacheProvider;
  }

  /**
   * Providers are resolved left to right, in the order the constructor lists them; none is
   * resolved before get(), so constructing this factory creates none of the dependencies.
   */
  @Override
  public CatalogCategoryDataRepository get() {
    return newInstance(catalogCategoryApiRepositoryProvider.get(), expirationTimerFactoryProvider.get(), exceptionLoggerProvider.get(), categoriesCacheProvider.get());
  }

  public static CatalogCategoryDataRepository_Factory create(
      Provider<CatalogCategoryApiRepository> catalogCategoryApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<Category>, Boolean>>> categoriesCacheProvider) {
    return new CatalogCategoryDataRepository_Factory(catalogCategoryApiRepositoryProvider, expirationTimerFactoryProvider, exceptionLoggerProvider, categoriesCacheProvider);
  }

  /**
   * Parameters keep the repository constructor's order; each has a distinct type, so a wrong order
   * would fail to compile.
   */
  public static CatalogCategoryDataRepository newInstance(
      CatalogCategoryApiRepository catalogCategoryApiRepository, ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger,
      Cache<String, Response<List<Category>, Boolean>> categoriesCache) {
    return new CatalogCategoryDataRepository(catalogCategoryApiRepository, expirationTimerFactory, exceptionLogger, categoriesCache);
  }
}
