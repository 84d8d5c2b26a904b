/*
 * Builds EditorialDataRepository objects for Dagger from seven dependency providers: an API
 * repository, an exception logger, a timer factory, two String-keyed caches, a pages seed and a
 * products observable factory. The constructor and create only store the providers. get() resolves
 * all seven in constructor order on each call and hands them to newInstance. Whether repeated
 * calls share the same caches or seed depends on how those providers are bound, not on this class.
 */
package com.zenrizo.clean.data.editorial;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import app.product.search.Product;

import java.util.List;

import dagger.internal.Factory;

import app.editorial.Editorial;

import javax.inject.Provider;

import result.Result;

public final class EditorialDataRepository_Factory
    implements Factory<EditorialDataRepository> {
  private final Provider<EditorialApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  /**
   * Each cache value is a Result holding either a Throwable or the editorial list, so an entry in
   * this cache can carry a failure as well as content.
   */
  private final Provider<Cache<String, Result<Throwable, List<Editorial>>>> editorialContentCacheProvider;

  /**
   * Same shape for product pages: each Result holds either a Throwable or a Page of product lists.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<Product>>>>> editorialProductsCacheProvider;

  /**
   * Its type arguments match the products cache values, a Throwable or a Page of product lists.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<List<Product>>>> editorialProductsPagesSeedProvider;

  /**
   * The field name differs from the type it supplies. The field feeds the constructor's last
   * parameter.
   */
  private final Provider<EditorialProductsObservableFactory> editorialProductsEitherPageListFactoryProvider;

  public EditorialDataRepository_Factory(
      Provider<EditorialApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<Cache<String, Result<Throwable, List<Editorial>>>> editorialContentCacheProvider,
      Provider<Cache<String, Result<Throwable, Page<List<Product>>>>> editorialProductsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Product>>>> editorialProductsPagesSeedProvider,
      Provider<EditorialProductsObservableFactory> editorialProductsEitherPageListFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.editorialContentCacheProvider = editorialContentCacheProvider;
    this.editorialProductsCacheProvider = editorialProductsCacheProvider;
    this.editorialProductsPagesSeedProvider = editorialProductsPagesSeedProvider;
    this.editorialProductsEitherPageListFactoryProvider = editorialProductsEitherPageListFactoryProvider;
  }

  @Override
  public EditorialDataRepository get() {
    // Each provider is queried once per call, in the order of the constructor parameters. The two
    // caches have different value types, so passing them in swapped order would not compile.
    return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get(), editorialContentCacheProvider.get(), editorialProductsCacheProvider.get(), editorialProductsPagesSeedProvider.get(), editorialProductsEitherPageListFactoryProvider.get());
  }

  /**
   * Static entry point for wiring code. It behaves the same as calling the constructor.
   */
  public static EditorialDataRepository_Factory create(
      Provider<EditorialApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<Cache<String, Result<Throwable, List<Editorial>>>> editorialContentCacheProvider,
      Provider<Cache<String, Result<Throwable, Page<List<Product>>>>> editorialProductsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Product>>>> editorialProductsPagesSeedProvider,
      Provider<EditorialProductsObservableFactory> editorialProductsEitherPageListFactoryProvider) {
    return new EditorialDataRepository_Factory(apiRepositoryProvider, exceptionLoggerProvider, expirationTimerFactoryProvider, editorialContentCacheProvider, editorialProductsCacheProvider, editorialProductsPagesSeedProvider, editorialProductsEitherPageListFactoryProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static EditorialDataRepository newInstance(EditorialApiRepository apiRepository,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory,
      Cache<String, Result<Throwable, List<Editorial>>> editorialContentCache,
      Cache<String, Result<Throwable, Page<List<Product>>>> editorialProductsCache,
      EitherPagesSeed<Throwable, Page<List<Product>>> editorialProductsPagesSeed,
      EditorialProductsObservableFactory editorialProductsEitherPageListFactory) {
    return new EditorialDataRepository(apiRepository, exceptionLogger, expirationTimerFactory, editorialContentCache, editorialProductsCache, editorialProductsPagesSeed, editorialProductsEitherPageListFactory);
  }
}
