/*
 * Dagger factory for PostColorFiltersDataRepository. It holds providers for the colour-filter API
 * repository, an ExpirationTimer.Factory, an ExceptionLogger and a cache of CatalogColor list
 * responses. create only records the providers. get() resolves all four on every call, in field
 * order, and forwards them to newInstance, which invokes the constructor. Tests or other code
 * holding real instances can call newInstance directly and bypass the providers.
 */
package com.zenrizo.clean.data.colorfilters;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import app.model.Response;
import com.zenrizo.core.model.colorfilter.CatalogColor;


import java.util.List;

import javax.inject.Provider;

public final class PostColorFiltersDataRepository_Factory implements dagger.internal.Factory<PostColorFiltersDataRepository> {
  private final Provider<PostColorFiltersApiRepository> colorFiltersApiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * String keys map to a Response pairing a List of CatalogColor with a Boolean. The generic type
   * must equal the repository's cache parameter or the constructor call will not compile.
   */
  private final Provider<Cache<String, Response<List<CatalogColor>, Boolean>>> catalogCacheProvider;

  public PostColorFiltersDataRepository_Factory(
      Provider<PostColorFiltersApiRepository> colorFiltersApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<CatalogColor>, Boolean>>> catalogCacheProvider) {
    this.colorFiltersApiRepositoryProvider = colorFiltersApiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.catalogCacheProvider = catalogCacheProvider;
  }

  @Override
  public PostColorFiltersDataRepository get() {
    // Providers are asked again on every call, so whether repositories share the cache or logger
    // depends on how those providers are scoped, not on this factory.
    return newInstance(colorFiltersApiRepositoryProvider.get(), expirationTimerFactoryProvider.get(), exceptionLoggerProvider.get(), catalogCacheProvider.get());
  }

  public static PostColorFiltersDataRepository_Factory create(
      Provider<PostColorFiltersApiRepository> colorFiltersApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Cache<String, Response<List<CatalogColor>, Boolean>>> catalogCacheProvider) {
    return new PostColorFiltersDataRepository_Factory(colorFiltersApiRepositoryProvider, expirationTimerFactoryProvider, exceptionLoggerProvider, catalogCacheProvider);
  }

  /**
   * Parameter order follows the constructor: API repository, timer factory, logger, cache.
   */
  public static PostColorFiltersDataRepository newInstance(
      PostColorFiltersApiRepository colorFiltersApiRepository,
      ExpirationTimer.Factory expirationTimerFactory, ExceptionLogger exceptionLogger,
      Cache<String, Response<List<CatalogColor>, Boolean>> catalogCache) {
    return new PostColorFiltersDataRepository(colorFiltersApiRepository, expirationTimerFactory, exceptionLogger, catalogCache);
  }
}
