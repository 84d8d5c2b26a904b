/*
 * Dagger factory for InstagramDataRepository, keeping one provider per constructor dependency: the
 * API repository, a paged list factory, a cache, a pages seed, an expiration timer factory and an
 * exception logger. get() resolves all six providers on each call and hands them to newInstance,
 * which calls the repository constructor with them in the same order. create only stores the
 * providers.
 */
package com.b21.feature.publish.data.photo;

import com.zenrizo.clean.data.base.ObservablePageListFactory;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import app.model.Response;
import app.model.Page;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import kotlin.Unit;

import app.photos.PhotoWithCaption;
import feature.app.core.instagram.photos.model.PhotosState;

public final class InstagramDataRepository_Factory implements Factory<InstagramDataRepository> {
  private final Provider<InstagramApiRepository> apiRepositoryProvider;

  private final Provider<ObservablePageListFactory<PhotoWithCaption, PhotosState>> observableFactoryProvider;

  /**
   * The cache key type is Unit, which has a single value, so this cache can hold at most one
   * entry: a Response typed by a page of captioned photos and a PhotosState.
   */
  private final Provider<Cache<Unit, Response<Page<List<PhotoWithCaption>>, PhotosState>>> cacheProvider;

  private final Provider<PagesSeed<Page<List<PhotoWithCaption>>, PhotosState>> pagesSeedProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Nothing is resolved here; the providers are only called inside get().
   */
  public InstagramDataRepository_Factory(Provider<InstagramApiRepository> apiRepositoryProvider,
      Provider<ObservablePageListFactory<PhotoWithCaption, PhotosState>> observableFactoryProvider,
      Provider<Cache<Unit, Response<Page<List<PhotoWithCaption>>, PhotosState>>> cacheProvider,
      Provider<PagesSeed<Page<List<PhotoWithCaption>>, PhotosState>> pagesSeedProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.observableFactoryProvider = observableFactoryProvider;
    this.cacheProvider = cacheProvider;
    this.pagesSeedProvider = pagesSeedProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public InstagramDataRepository get() {
    // Provider values are resolved at call time in the repository constructor's order, so each
    // get() builds a separate repository.
    return newInstance(apiRepositoryProvider.get(), observableFactoryProvider.get(), cacheProvider.get(), pagesSeedProvider.get(), expirationTimerFactoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static InstagramDataRepository_Factory create(
      Provider<InstagramApiRepository> apiRepositoryProvider,
      Provider<ObservablePageListFactory<PhotoWithCaption, PhotosState>> observableFactoryProvider,
      Provider<Cache<Unit, Response<Page<List<PhotoWithCaption>>, PhotosState>>> cacheProvider,
      Provider<PagesSeed<Page<List<PhotoWithCaption>>, PhotosState>> pagesSeedProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new InstagramDataRepository_Factory(apiRepositoryProvider, observableFactoryProvider, cacheProvider, pagesSeedProvider, expirationTimerFactoryProvider, exceptionLoggerProvider);
  }

  /**
   * Parameter order mirrors the repository constructor; all six types differ, so a mismatch here
   * fails to compile instead of silently swapping values.
   */
  public static InstagramDataRepository newInstance(InstagramApiRepository apiRepository,
      ObservablePageListFactory<PhotoWithCaption, PhotosState> observableFactory,
      Cache<Unit, Response<Page<List<PhotoWithCaption>>, PhotosState>> cache,
      PagesSeed<Page<List<PhotoWithCaption>>, PhotosState> pagesSeed, ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger) {
    return new InstagramDataRepository(apiRepository, observableFactory, cache, pagesSeed, expirationTimerFactory, exceptionLogger);
  }
}
