/*
 * Supplies UserlineDataRepository instances from nine Providers. These are a cache from String
 * keys to results holding either a UserlineException or a page of post lists, the stream factory,
 * the API repository, two paging seeds, an expiration timer factory, the exception logger, a
 * stream of String values and a user repository. get resolves them all in one pass, and
 * newInstance forwards them to the repository constructor in that same order.
 */
package com.zenrizo.clean.data.post;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.domain.post.UserlineException;

import userline.data.Post;

import java.util.List;

import dagger.internal.Factory;

import io.reactivex.Observable;

import app.user.settings.UserRepository;

import javax.inject.Provider;

import result.Result;

public final class UserlineDataRepository_Factory implements Factory<UserlineDataRepository> {
  /**
   * The cache holds Result values, so a String key can map to either a page of posts or a
   * UserlineException.
   */
  private final Provider<Cache<String, Result<UserlineException, Page<List<Post>>>>> cacheProvider;

  private final Provider<UserlineObservableFactory> factoryProvider;

  private final Provider<UserlineApiRepository> repositoryProvider;

  /**
   * pagesSeedProvider and pagesSeedEditorialProvider have exactly the same type, so only their
   * position in the argument lists tells them apart. Swapping them still compiles and hands each
   * seed to the other's slot.
   */
  private final Provider<EitherPagesSeed<UserlineException, Page<List<Post>>>>
      pagesSeedProvider;

  private final Provider<EitherPagesSeed<UserlineException, Page<List<Post>>>>
      pagesSeedEditorialProvider;

  /**
   * A factory for expiration timers is injected here rather than a timer, which leaves timer
   * creation to the repository.
   */
  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<Observable<String>> postCreatedObservableProvider;

  private final Provider<UserRepository> selfRepositoryProvider;

  public UserlineDataRepository_Factory(
      Provider<Cache<String, Result<UserlineException, Page<List<Post>>>>> cacheProvider,
      Provider<UserlineObservableFactory> factoryProvider,
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<EitherPagesSeed<UserlineException, Page<List<Post>>>> pagesSeedProvider,
      Provider<EitherPagesSeed<UserlineException, Page<List<Post>>>> pagesSeedEditorialProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Observable<String>> postCreatedObservableProvider,
      Provider<UserRepository> selfRepositoryProvider) {
    this.cacheProvider = cacheProvider;
    this.factoryProvider = factoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.pagesSeedProvider = pagesSeedProvider;
    this.pagesSeedEditorialProvider = pagesSeedEditorialProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.postCreatedObservableProvider = postCreatedObservableProvider;
    this.selfRepositoryProvider = selfRepositoryProvider;
  }

  @Override
  public UserlineDataRepository get() {
    // The Providers are queried in declaration order on every get. A scoped binding may return the
    // same object each time and an unscoped one a new object, so two repositories may or may not
    // share a cache or seed.
    return newInstance(
        cacheProvider.get(),
        factoryProvider.get(),
        repositoryProvider.get(),
        pagesSeedProvider.get(),
        pagesSeedEditorialProvider.get(),
        expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(),
        postCreatedObservableProvider.get(),
        selfRepositoryProvider.get());
  }

  public static UserlineDataRepository_Factory create(
      Provider<Cache<String, Result<UserlineException, Page<List<Post>>>>> cacheProvider,
      Provider<UserlineObservableFactory> factoryProvider,
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<EitherPagesSeed<UserlineException, Page<List<Post>>>> pagesSeedProvider,
      Provider<EitherPagesSeed<UserlineException, Page<List<Post>>>> pagesSeedEditorialProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Observable<String>> postCreatedObservableProvider,
      Provider<UserRepository> selfRepositoryProvider) {
    return new UserlineDataRepository_Factory(
        cacheProvider,
        factoryProvider,
        repositoryProvider,
        pagesSeedProvider,
        pagesSeedEditorialProvider,
        expirationTimerFactoryProvider,
        exceptionLoggerProvider,
        postCreatedObservableProvider,
        selfRepositoryProvider);
  }

  /**
   * Callers that already hold the nine values can use newInstance directly and bypass the
   * Providers entirely, and no value is checked for null before it reaches the constructor.
   */
  public static UserlineDataRepository newInstance(
      Cache<String, Result<UserlineException, Page<List<Post>>>> cache,
      UserlineObservableFactory factory,
      UserlineApiRepository repository,
      EitherPagesSeed<UserlineException, Page<List<Post>>> pagesSeed,
      EitherPagesSeed<UserlineException, Page<List<Post>>> pagesSeedEditorial,
      ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger,
      Observable<String> postCreatedObservable,
      UserRepository selfRepository) {
    return new UserlineDataRepository(
        cache,
        factory,
        repository,
        pagesSeed,
        pagesSeedEditorial,
        expirationTimerFactory,
        exceptionLogger,
        postCreatedObservable,
        selfRepository);
  }
}
