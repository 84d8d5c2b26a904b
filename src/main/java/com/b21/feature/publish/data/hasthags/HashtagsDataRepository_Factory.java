/*
 * Dagger factory for HashtagsDataRepository, holding one provider for each of its eight
 * constructor dependencies: the API repository, an exception logger, an expiration timer factory,
 * three caches, and the paging seed and list factory for hashtag groups. get() resolves every
 * provider at call time and passes the results to newInstance, so each call builds a new
 * repository from whatever instances the providers return. create wraps providers into a factory,
 * while newInstance builds a repository from objects that are already resolved.
 */
package com.b21.feature.publish.data.hasthags;

import result.Result;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import app.hashtags.HashtagGroup;
import app.model.Page;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import model.hashtag.Hashtag;

public final class HashtagsDataRepository_Factory implements Factory<HashtagsDataRepository> {
  private final Provider<HashtagsApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  /**
   * This field and the next have the same type, so the compiler cannot catch them being swapped;
   * only their position in the constructor, autocomplete first and recent second, tells them
   * apart.
   */
  private final Provider<Cache<String, Result<Throwable, List<Hashtag>>>> hashtagAutocompleteCacheProvider;

  private final Provider<Cache<String, Result<Throwable, List<Hashtag>>>> recentHashtagCacheProvider;

  /**
   * String-keyed cache whose values wrap whole pages of hashtag groups rather than flat hashtag
   * lists.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<HashtagGroup>>>>> hashtagGroupsCacheProvider;

  private final Provider<EitherPagesSeed<Throwable, Page<List<HashtagGroup>>>> hashtagGroupsPagesProvider;

  private final Provider<ObservableEitherPageListFactory<Throwable, HashtagGroup>> hashtagGroupObservableFactoryProvider;

  /**
   * Stores the providers without calling them, so constructing the factory never creates any
   * dependency.
   */
  public HashtagsDataRepository_Factory(Provider<HashtagsApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<Cache<String, Result<Throwable, List<Hashtag>>>> hashtagAutocompleteCacheProvider,
      Provider<Cache<String, Result<Throwable, List<Hashtag>>>> recentHashtagCacheProvider,
      Provider<Cache<String, Result<Throwable, Page<List<HashtagGroup>>>>> hashtagGroupsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<HashtagGroup>>>> hashtagGroupsPagesProvider,
      Provider<ObservableEitherPageListFactory<Throwable, HashtagGroup>> hashtagGroupObservableFactoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.hashtagAutocompleteCacheProvider = hashtagAutocompleteCacheProvider;
    this.recentHashtagCacheProvider = recentHashtagCacheProvider;
    this.hashtagGroupsCacheProvider = hashtagGroupsCacheProvider;
    this.hashtagGroupsPagesProvider = hashtagGroupsPagesProvider;
    this.hashtagGroupObservableFactoryProvider = hashtagGroupObservableFactoryProvider;
  }

  @Override
  public HashtagsDataRepository get() {
    // Providers are asked in constructor order, and because get() calls each one anew, whether two
    // repositories share a cache or logger depends only on how those providers are bound.
    return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get(), hashtagAutocompleteCacheProvider.get(), recentHashtagCacheProvider.get(), hashtagGroupsCacheProvider.get(), hashtagGroupsPagesProvider.get(), hashtagGroupObservableFactoryProvider.get());
  }

  /**
   * Static entry point that only stores the providers; nothing is resolved until get() runs.
   */
  public static HashtagsDataRepository_Factory create(
      Provider<HashtagsApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<Cache<String, Result<Throwable, List<Hashtag>>>> hashtagAutocompleteCacheProvider,
      Provider<Cache<String, Result<Throwable, List<Hashtag>>>> recentHashtagCacheProvider,
      Provider<Cache<String, Result<Throwable, Page<List<HashtagGroup>>>>> hashtagGroupsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<HashtagGroup>>>> hashtagGroupsPagesProvider,
      Provider<ObservableEitherPageListFactory<Throwable, HashtagGroup>> hashtagGroupObservableFactoryProvider) {
    return new HashtagsDataRepository_Factory(apiRepositoryProvider, exceptionLoggerProvider, expirationTimerFactoryProvider, hashtagAutocompleteCacheProvider, recentHashtagCacheProvider, hashtagGroupsCacheProvider, hashtagGroupsPagesProvider, hashtagGroupObservableFactoryProvider);
  }

  /**
   * Arguments are forwarded in the repository constructor's order, so keep both in step if that
   * constructor changes, minding the two caches of identical type.
   */
  public static HashtagsDataRepository newInstance(HashtagsApiRepository apiRepository,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory,
      Cache<String, Result<Throwable, List<Hashtag>>> hashtagAutocompleteCache,
      Cache<String, Result<Throwable, List<Hashtag>>> recentHashtagCache,
      Cache<String, Result<Throwable, Page<List<HashtagGroup>>>> hashtagGroupsCache,
      EitherPagesSeed<Throwable, Page<List<HashtagGroup>>> hashtagGroupsPages,
      ObservableEitherPageListFactory<Throwable, HashtagGroup> hashtagGroupObservableFactory) {
    return new HashtagsDataRepository(apiRepository, exceptionLogger, expirationTimerFactory, hashtagAutocompleteCache, recentHashtagCache, hashtagGroupsCache, hashtagGroupsPages, hashtagGroupObservableFactory);
  }
}
