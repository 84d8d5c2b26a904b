/*
 * Assembles UserDataRepository for Dagger from twelve dependencies. They are two caches, the user
 * and post API repositories, a UserObservableFactory, three PagesSeed values, an
 * ObservablePageListFactory for UserAndPosts, a follow Consumer, an exception logger and an
 * expiration timer factory. Each is stored as a Provider and resolved only when get runs. get then
 * forwards all twelve values, in constructor order, to newInstance. create, the constructor, get
 * and newInstance all list the dependencies in the same order, and that order is the only thing
 * tying some of them to their parameters.
 */
package com.zenrizo.clean.data.user;

import app.model.Page;
import app.model.Response;

import app.profiles.User;
import app.profiles.UserAndPosts;

import com.zenrizo.clean.data.base.ObservablePageListFactory;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.functions.Consumer;

public final class UserDataRepository_Factory implements Factory<UserDataRepository> {
  /**
   * Cache keyed by String whose values are Response objects pairing a Page of User lists with a
   * Boolean.
   */
  private final Provider<Cache<String, Response<Page<List<User>>, Boolean>>> cacheListUsersProvider;

  /**
   * Keyed by kotlin.Unit, which has exactly one value, so this cache can hold at most one entry.
   * It stores pages of UserAndPosts lists.
   */
  private final Provider<Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>>> cacheDiscoverUsersProvider;

  private final Provider<UserApiRepository> userApiRepositoryProvider;

  private final Provider<PostApiRepository> postApiRepositoryProvider;

  private final Provider<UserObservableFactory> userObservableFactoryProvider;

  /**
   * Has the same type as followsPagesSeedProvider below. Swapping the two in create, the
   * constructor or newInstance would still compile, but it would pass the likers seed where the
   * follows seed is expected.
   */
  private final Provider<PagesSeed<Page<List<User>>, Boolean>> likersPagesSeedProvider;

  /**
   * The second of the two identically typed User page seeds. It must remain the seventh argument
   * everywhere.
   */
  private final Provider<PagesSeed<Page<List<User>>, Boolean>> followsPagesSeedProvider;

  /**
   * Unlike the other sources here, this one is a page list factory and not a seed. It produces
   * UserAndPosts pages with a Boolean alongside.
   */
  private final Provider<ObservablePageListFactory<UserAndPosts, Boolean>> discoverUserObservableFactoryProvider;

  /**
   * The only seed typed over UserAndPosts pages, so a misplacement of this one would not compile.
   */
  private final Provider<PagesSeed<Page<List<UserAndPosts>>, Boolean>> discoverPagesSeedProvider;

  /**
   * Consumer of (String, Boolean) pairs handed to the repository as onFollow. This class never
   * calls it.
   */
  private final Provider<Consumer<Pair<String, Boolean>>> onFollowProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Last constructor argument. Shares the ExpirationTimer.Factory type with the one
   * ProfileDataRepository_Factory receives.
   */
  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  public UserDataRepository_Factory(
      Provider<Cache<String, Response<Page<List<User>>, Boolean>>> cacheListUsersProvider,
      Provider<Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>>> cacheDiscoverUsersProvider,
      Provider<UserApiRepository> userApiRepositoryProvider,
      Provider<PostApiRepository> postApiRepositoryProvider,
      Provider<UserObservableFactory> userObservableFactoryProvider,
      Provider<PagesSeed<Page<List<User>>, Boolean>> likersPagesSeedProvider,
      Provider<PagesSeed<Page<List<User>>, Boolean>> followsPagesSeedProvider,
      Provider<ObservablePageListFactory<UserAndPosts, Boolean>> discoverUserObservableFactoryProvider,
      Provider<PagesSeed<Page<List<UserAndPosts>>, Boolean>> discoverPagesSeedProvider,
      Provider<Consumer<Pair<String, Boolean>>> onFollowProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.cacheListUsersProvider = cacheListUsersProvider;
    this.cacheDiscoverUsersProvider = cacheDiscoverUsersProvider;
    this.userApiRepositoryProvider = userApiRepositoryProvider;
    this.postApiRepositoryProvider = postApiRepositoryProvider;
    this.userObservableFactoryProvider = userObservableFactoryProvider;
    this.likersPagesSeedProvider = likersPagesSeedProvider;
    this.followsPagesSeedProvider = followsPagesSeedProvider;
    this.discoverUserObservableFactoryProvider = discoverUserObservableFactoryProvider;
    this.discoverPagesSeedProvider = discoverPagesSeedProvider;
    this.onFollowProvider = onFollowProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  @Override
  public UserDataRepository get() {
    // All twelve providers are queried left to right, so the seeds and caches are resolved before
    // the logger and timer factory. Each call creates a new UserDataRepository.
    return newInstance(
        cacheListUsersProvider.get(),
        cacheDiscoverUsersProvider.get(),
        userApiRepositoryProvider.get(),
        postApiRepositoryProvider.get(),
        userObservableFactoryProvider.get(),
        likersPagesSeedProvider.get(),
        followsPagesSeedProvider.get(),
        discoverUserObservableFactoryProvider.get(),
        discoverPagesSeedProvider.get(),
        onFollowProvider.get(),
        exceptionLoggerProvider.get(),
        expirationTimerFactoryProvider.get());
  }

  public static UserDataRepository_Factory create(
      Provider<Cache<String, Response<Page<List<User>>, Boolean>>> cacheListUsersProvider,
      Provider<Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>>> cacheDiscoverUsersProvider,
      Provider<UserApiRepository> userApiRepositoryProvider,
      Provider<PostApiRepository> postApiRepositoryProvider,
      Provider<UserObservableFactory> userObservableFactoryProvider,
      Provider<PagesSeed<Page<List<User>>, Boolean>> likersPagesSeedProvider,
      Provider<PagesSeed<Page<List<User>>, Boolean>> followsPagesSeedProvider,
      Provider<ObservablePageListFactory<UserAndPosts, Boolean>> discoverUserObservableFactoryProvider,
      Provider<PagesSeed<Page<List<UserAndPosts>>, Boolean>> discoverPagesSeedProvider,
      Provider<Consumer<Pair<String, Boolean>>> onFollowProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new UserDataRepository_Factory(
        cacheListUsersProvider,
        cacheDiscoverUsersProvider,
        userApiRepositoryProvider,
        postApiRepositoryProvider,
        userObservableFactoryProvider,
        likersPagesSeedProvider,
        followsPagesSeedProvider,
        discoverUserObservableFactoryProvider,
        discoverPagesSeedProvider,
        onFollowProvider,
        exceptionLoggerProvider,
        expirationTimerFactoryProvider);
  }

  /**
   * Proxies {@link UserDataRepository#UserDataRepository(Cache, Cache, UserApiRepository,
   * PostApiRepository, UserObservableFactory, PagesSeed, PagesSeed, ObservablePageListFactory,
   * PagesSeed, Consumer, ExceptionLogger, ExpirationTimer.Factory)}.
   */
  public static UserDataRepository newInstance(
      Cache<String, Response<Page<List<User>>, Boolean>> cacheListUsers,
      Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> cacheDiscoverUsers,
      UserApiRepository userApiRepository,
      PostApiRepository postApiRepository,
      UserObservableFactory userObservableFactory,
      PagesSeed<Page<List<User>>, Boolean> likersPagesSeed,
      PagesSeed<Page<List<User>>, Boolean> followsPagesSeed,
      ObservablePageListFactory<UserAndPosts, Boolean> discoverUserObservableFactory,
      PagesSeed<Page<List<UserAndPosts>>, Boolean> discoverPagesSeed,
      Consumer<Pair<String, Boolean>> onFollow,
      ExceptionLogger exceptionLogger,
      ExpirationTimer.Factory expirationTimerFactory) {
    // Argument order must match the constructor exactly. For the likers and follows seeds, which
    // share a type, the compiler cannot catch a mistake.
    return new UserDataRepository(
        cacheListUsers,
        cacheDiscoverUsers,
        userApiRepository,
        postApiRepository,
        userObservableFactory,
        likersPagesSeed,
        followsPagesSeed,
        discoverUserObservableFactory,
        discoverPagesSeed,
        onFollow,
        exceptionLogger,
        expirationTimerFactory);
  }
}
