/*
 * Builds a ControlPanelDataRepository from six dependencies held as providers: an exception
 * logger, the control panel API repository, an expiration-timer factory, a paged-list observable
 * factory for PostControlPanel items, a seed of post pages and a cache of paged post results keyed
 * by String. The constructor and create only store the providers. get resolves all six at call
 * time, in constructor order, and passes them to newInstance, which is the only code here that
 * calls the repository constructor. The factory keeps no instance, so repeated get calls give
 * separate repositories.
 */
package com.b21.feature.controlpanel.data.repository;

import app.model.Page;

import app.controlpanel.model.PostControlPanel;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import result.Result;

public final class ControlPanelDataRepository_Factory implements Factory<ControlPanelDataRepository> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ControlPanelApiRepository> controlPanelApiRepositoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  /**
   * Works on single PostControlPanel items, while the seed and the cache deal in whole pages of
   * post lists.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, PostControlPanel>> eitherPageListFactoryProvider;

  private final Provider<EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>> eitherPostPagesSeedProvider;

  /**
   * Unlike the brand cache, which is keyed by BrandFilter, this cache uses a String key. Its
   * values pair a Throwable side with a page of post lists.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<PostControlPanel>>>>> postControlPanelCacheProvider;

  public ControlPanelDataRepository_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ControlPanelApiRepository> controlPanelApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, PostControlPanel>> eitherPageListFactoryProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>> eitherPostPagesSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<PostControlPanel>>>>> postControlPanelCacheProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.controlPanelApiRepositoryProvider = controlPanelApiRepositoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.eitherPageListFactoryProvider = eitherPageListFactoryProvider;
    this.eitherPostPagesSeedProvider = eitherPostPagesSeedProvider;
    this.postControlPanelCacheProvider = postControlPanelCacheProvider;
  }

  @Override
  public ControlPanelDataRepository get() {
    // Providers are resolved left to right; if one throws, the ones after it are not resolved and
    // no repository is returned.
    return newInstance(exceptionLoggerProvider.get(), controlPanelApiRepositoryProvider.get(), expirationTimerFactoryProvider.get(), eitherPageListFactoryProvider.get(), eitherPostPagesSeedProvider.get(), postControlPanelCacheProvider.get());
  }

  public static ControlPanelDataRepository_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ControlPanelApiRepository> controlPanelApiRepositoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, PostControlPanel>> eitherPageListFactoryProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<PostControlPanel>>>> eitherPostPagesSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<PostControlPanel>>>>> postControlPanelCacheProvider) {
    return new ControlPanelDataRepository_Factory(exceptionLoggerProvider, controlPanelApiRepositoryProvider, expirationTimerFactoryProvider, eitherPageListFactoryProvider, eitherPostPagesSeedProvider, postControlPanelCacheProvider);
  }

  /**
   * The argument order here, logger first and cache last, differs from
   * BrandDataRepository_Factory, so keep it matched to this repository's constructor when editing.
   */
  public static ControlPanelDataRepository newInstance(ExceptionLogger exceptionLogger,
      ControlPanelApiRepository controlPanelApiRepository,
      ExpirationTimer.Factory expirationTimerFactory,
      ObservableEitherPageListFactory<Throwable, PostControlPanel> eitherPageListFactory,
      EitherPagesSeed<Throwable, Page<List<PostControlPanel>>> eitherPostPagesSeed,
      Cache<String, Result<Throwable, Page<List<PostControlPanel>>>> postControlPanelCache) {
    return new ControlPanelDataRepository(exceptionLogger, controlPanelApiRepository, expirationTimerFactory, eitherPageListFactory, eitherPostPagesSeed, postControlPanelCache);
  }
}
