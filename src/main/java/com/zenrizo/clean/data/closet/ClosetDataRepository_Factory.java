/*
 * Assembles a ClosetDataRepository from ten dependencies: the closets API repository, two caches,
 * two PagesSeed values, two ObservablePageListFactory values, a ClosetCacheInvalidator, an
 * ExceptionLogger and an ExpirationTimer.Factory. The factory keeps only providers; get() resolves
 * all ten and passes them to newInstance, which calls the repository constructor in the same
 * order. Three pairs share a type, so the compiler cannot catch a swap between them; only the
 * position in each call ties the plain closet inputs and the suggested ones to the right
 * constructor slot.
 */
package com.zenrizo.clean.data.closet;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.ObservablePageListFactory;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.ClosetCacheInvalidator;

import java.util.List;

import app.closet.SavedCloset;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosetDataRepository_Factory implements Factory<ClosetDataRepository> {
  private final Provider<ClosetsApiRepository> closetApiRepositoryProvider;

  /**
   * This cache and suggesterClosetsCacheProvider have the same generic type, so they are told
   * apart only by position; this one is passed first.
   */
  private final Provider<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> closetsCacheProvider;

  private final Provider<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> suggesterClosetsCacheProvider;

  /**
   * Another same-typed pair: pagesClosetsProvider goes in the fourth slot and
   * suggestedPagesClosetsProvider in the fifth.
   */
  private final Provider<PagesSeed<Page<List<SavedCloset>>, Boolean>> pagesClosetsProvider;

  private final Provider<PagesSeed<Page<List<SavedCloset>>, Boolean>> suggestedPagesClosetsProvider;

  /**
   * Paired with suggestedClosetObservableFactoryProvider, which has the same type; this one is the
   * sixth argument and the suggested one the seventh.
   */
  private final Provider<ObservablePageListFactory<SavedCloset, Boolean>> closetObservableFactoryProvider;

  private final Provider<ObservablePageListFactory<SavedCloset, Boolean>> suggestedClosetObservableFactoryProvider;

  private final Provider<ClosetCacheInvalidator> closetCacheInvalidatorProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  /**
   * The constructor only stores the providers; no dependency is created until get() is called.
   */
  public ClosetDataRepository_Factory(Provider<ClosetsApiRepository> closetApiRepositoryProvider,
      Provider<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> closetsCacheProvider,
      Provider<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> suggesterClosetsCacheProvider,
      Provider<PagesSeed<Page<List<SavedCloset>>, Boolean>> pagesClosetsProvider,
      Provider<PagesSeed<Page<List<SavedCloset>>, Boolean>> suggestedPagesClosetsProvider,
      Provider<ObservablePageListFactory<SavedCloset, Boolean>> closetObservableFactoryProvider,
      Provider<ObservablePageListFactory<SavedCloset, Boolean>> suggestedClosetObservableFactoryProvider,
      Provider<ClosetCacheInvalidator> closetCacheInvalidatorProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.closetApiRepositoryProvider = closetApiRepositoryProvider;
    this.closetsCacheProvider = closetsCacheProvider;
    this.suggesterClosetsCacheProvider = suggesterClosetsCacheProvider;
    this.pagesClosetsProvider = pagesClosetsProvider;
    this.suggestedPagesClosetsProvider = suggestedPagesClosetsProvider;
    this.closetObservableFactoryProvider = closetObservableFactoryProvider;
    this.suggestedClosetObservableFactoryProvider = suggestedClosetObservableFactoryProvider;
    this.closetCacheInvalidatorProvider = closetCacheInvalidatorProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  /**
   * Each call creates a new ClosetDataRepository; the providers are resolved left to right, from
   * the API repository to the ExpirationTimer.Factory, and any reuse of a cache or seed across
   * calls depends on how those providers are bound.
   */
  @Override
  public ClosetDataRepository get() {
    return newInstance(closetApiRepositoryProvider.get(), closetsCacheProvider.get(), suggesterClosetsCacheProvider.get(), pagesClosetsProvider.get(), suggestedPagesClosetsProvider.get(), closetObservableFactoryProvider.get(), suggestedClosetObservableFactoryProvider.get(), closetCacheInvalidatorProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; callers must keep the
   * closet and suggested providers in their positions.
   */
  public static ClosetDataRepository_Factory create(
      Provider<ClosetsApiRepository> closetApiRepositoryProvider,
      Provider<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> closetsCacheProvider,
      Provider<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> suggesterClosetsCacheProvider,
      Provider<PagesSeed<Page<List<SavedCloset>>, Boolean>> pagesClosetsProvider,
      Provider<PagesSeed<Page<List<SavedCloset>>, Boolean>> suggestedPagesClosetsProvider,
      Provider<ObservablePageListFactory<SavedCloset, Boolean>> closetObservableFactoryProvider,
      Provider<ObservablePageListFactory<SavedCloset, Boolean>> suggestedClosetObservableFactoryProvider,
      Provider<ClosetCacheInvalidator> closetCacheInvalidatorProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new ClosetDataRepository_Factory(closetApiRepositoryProvider, closetsCacheProvider, suggesterClosetsCacheProvider, pagesClosetsProvider, suggestedPagesClosetsProvider, closetObservableFactoryProvider, suggestedClosetObservableFactoryProvider, closetCacheInvalidatorProvider, exceptionLoggerProvider, expirationTimerFactoryProvider);
  }

  /**
   * Lets callers with ready objects build the repository directly; arguments go to the constructor
   * unchanged and in the same order, so swapping the two caches, seeds or page list factories
   * would still compile but wire them to the wrong slots.
   */
  public static ClosetDataRepository newInstance(ClosetsApiRepository closetApiRepository,
      Cache<String, Response<Page<List<SavedCloset>>, Boolean>> closetsCache,
      Cache<String, Response<Page<List<SavedCloset>>, Boolean>> suggesterClosetsCache,
      PagesSeed<Page<List<SavedCloset>>, Boolean> pagesClosets,
      PagesSeed<Page<List<SavedCloset>>, Boolean> suggestedPagesClosets,
      ObservablePageListFactory<SavedCloset, Boolean> closetObservableFactory,
      ObservablePageListFactory<SavedCloset, Boolean> suggestedClosetObservableFactory,
      ClosetCacheInvalidator closetCacheInvalidator,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory) {
    return new ClosetDataRepository(closetApiRepository, closetsCache, suggesterClosetsCache, pagesClosets, suggestedPagesClosets, closetObservableFactory, suggestedClosetObservableFactory, closetCacheInvalidator, exceptionLogger, expirationTimerFactory);
  }
}
