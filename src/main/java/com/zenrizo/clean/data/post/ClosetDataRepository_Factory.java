/*
 * Assembles the post-package ClosetDataRepository from eight collaborators. There are two caches,
 * one holding pages of Closet lists and one holding single Closet results, plus the closet API
 * repository, a list observable factory, a single-item observable factory, a page seed, an
 * expiration-timer factory and an exception logger. The constructor and create() only store
 * providers. get() resolves them in declaration order and passes them to newInstance(), so a new
 * repository is built on each call. Each collaborator's lifetime is set by its provider's scope.
 */
package com.zenrizo.clean.data.post;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.domain.post.ClosetException;

import userline.data.Closet;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

import result.Result;

public final class ClosetDataRepository_Factory implements Factory<ClosetDataRepository> {
  /**
   * List cache: String key to Response<Page<List<Closet>>, Boolean>, the same page type the page
   * seed below uses.
   */
  private final Provider<Cache<String, Response<Page<List<Closet>>, Boolean>>> cacheProvider;

  /**
   * Single-item cache holding Result<ClosetException, Closet>, so a failed lookup can be stored as
   * an error value alongside successes.
   */
  private final Provider<Cache<String, Result<ClosetException, Closet>>> cacheSingleProvider;

  private final Provider<ClosetApiRepository> apiRepositoryProvider;

  private final Provider<ClosetObservableFactory> factoryProvider;

  private final Provider<ClosetSingleObservableFactory> factorySingleProvider;

  private final Provider<PagesSeed<Page<List<Closet>>, Boolean>> pagesSeedProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public ClosetDataRepository_Factory(
      Provider<Cache<String, Response<Page<List<Closet>>, Boolean>>> cacheProvider,
      Provider<Cache<String, Result<ClosetException, Closet>>> cacheSingleProvider,
      Provider<ClosetApiRepository> apiRepositoryProvider,
      Provider<ClosetObservableFactory> factoryProvider,
      Provider<ClosetSingleObservableFactory> factorySingleProvider,
      Provider<PagesSeed<Page<List<Closet>>, Boolean>> pagesSeedProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.cacheProvider = cacheProvider;
    this.cacheSingleProvider = cacheSingleProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.factoryProvider = factoryProvider;
    this.factorySingleProvider = factorySingleProvider;
    this.pagesSeedProvider = pagesSeedProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  /**
   * Same as the constructor, and the argument order must stay identical.
   */
  public static ClosetDataRepository_Factory create(
      Provider<Cache<String, Response<Page<List<Closet>>, Boolean>>> cacheProvider,
      Provider<Cache<String, Result<ClosetException, Closet>>> cacheSingleProvider,
      Provider<ClosetApiRepository> apiRepositoryProvider,
      Provider<ClosetObservableFactory> factoryProvider,
      Provider<ClosetSingleObservableFactory> factorySingleProvider,
      Provider<PagesSeed<Page<List<Closet>>, Boolean>> pagesSeedProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new ClosetDataRepository_Factory(cacheProvider, cacheSingleProvider, apiRepositoryProvider, factoryProvider, factorySingleProvider, pagesSeedProvider, expirationTimerFactoryProvider, exceptionLoggerProvider);
  }

  /**
   * Each pair of similar arguments, cache with cacheSingle and factory with factorySingle, has
   * different types. A reordering of those pairs therefore fails to compile rather than mixing
   * them up.
   */
  public static ClosetDataRepository newInstance(
      Cache<String, Response<Page<List<Closet>>, Boolean>> cache,
      Cache<String, Result<ClosetException, Closet>> cacheSingle,
      ClosetApiRepository apiRepository, ClosetObservableFactory factory,
      ClosetSingleObservableFactory factorySingle,
      PagesSeed<Page<List<Closet>>, Boolean> pagesSeed,
      ExpirationTimer.Factory expirationTimerFactory, ExceptionLogger exceptionLogger) {
    return new ClosetDataRepository(cache, cacheSingle, apiRepository, factory, factorySingle, pagesSeed, expirationTimerFactory, exceptionLogger);
  }

  @Override
  public ClosetDataRepository get() {
    // Resolves all eight providers in turn. Unscoped caches would give each new repository an
    // empty cache of its own, so sharing cached closets between repositories relies on the cache
    // bindings being scoped.
    return newInstance(cacheProvider.get(), cacheSingleProvider.get(), apiRepositoryProvider.get(), factoryProvider.get(), factorySingleProvider.get(), pagesSeedProvider.get(), expirationTimerFactoryProvider.get(), exceptionLoggerProvider.get());
  }
}
