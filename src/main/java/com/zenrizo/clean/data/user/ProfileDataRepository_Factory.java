/*
 * Assembles ProfileDataRepository for Dagger from six dependencies: a profile cache, the user API
 * repository, a ProfileObservableFactory, an expiration timer factory, an exception logger and an
 * Observable of strings. Each dependency is held as a Provider and resolved only when get runs.
 * get then forwards the six values, in constructor order, to newInstance, which performs the
 * actual construction. create and the constructor take the same providers in the same order.
 * Callers that already hold the six values can skip the providers and call newInstance directly.
 */
package com.zenrizo.clean.data.user;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.domain.user.ProfileException;

import app.profiles.Profile;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import result.Result;

public final class ProfileDataRepository_Factory implements Factory<ProfileDataRepository> {
  /**
   * Cache keyed by String whose values are Result objects typed over ProfileException and Profile,
   * so a cached entry can hold either a profile or an exception.
   */
  private final Provider<Cache<String, Result<ProfileException, Profile>>> cacheProvider;

  private final Provider<UserApiRepository> apiRepositoryProvider;

  private final Provider<ProfileObservableFactory> factoryProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Supplies the Observable<String> passed as the constructor's last argument,
   * postUpdatedObservable.
   */
  private final Provider<Observable<String>> postUpdatedObservableProvider;

  public ProfileDataRepository_Factory(
      Provider<Cache<String, Result<ProfileException, Profile>>> cacheProvider,
      Provider<UserApiRepository> apiRepositoryProvider,
      Provider<ProfileObservableFactory> factoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Observable<String>> postUpdatedObservableProvider) {
    this.cacheProvider = cacheProvider;
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.factoryProvider = factoryProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.postUpdatedObservableProvider = postUpdatedObservableProvider;
  }

  @Override
  public ProfileDataRepository get() {
    // Java evaluates arguments left to right, so the six providers are queried in declaration
    // order, cache first and postUpdatedObservable last. That order matters if one provider's
    // creation depends on side effects of an earlier one.
    return newInstance(
        cacheProvider.get(),
        apiRepositoryProvider.get(),
        factoryProvider.get(),
        expirationTimerFactoryProvider.get(),
        exceptionLoggerProvider.get(),
        postUpdatedObservableProvider.get());
  }

  public static ProfileDataRepository_Factory create(
      Provider<Cache<String, Result<ProfileException, Profile>>> cacheProvider,
      Provider<UserApiRepository> apiRepositoryProvider,
      Provider<ProfileObservableFactory> factoryProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<Observable<String>> postUpdatedObservableProvider) {
    return new ProfileDataRepository_Factory(
        cacheProvider,
        apiRepositoryProvider,
        factoryProvider,
        expirationTimerFactoryProvider,
        exceptionLoggerProvider,
        postUpdatedObservableProvider);
  }

  /**
   * Proxies {@link ProfileDataRepository#ProfileDataRepository(Cache, UserApiRepository,
   * ProfileObservableFactory, ExpirationTimer.Factory, ExceptionLogger, Observable)}.
   */
  public static ProfileDataRepository newInstance(
      Cache<String, Result<ProfileException, Profile>> cache,
      UserApiRepository apiRepository,
      ProfileObservableFactory factory,
      ExpirationTimer.Factory expirationTimerFactory,
      ExceptionLogger exceptionLogger,
      Observable<String> postUpdatedObservable) {
    // Every parameter has a distinct type, so a misordered argument here fails to compile rather
    // than silently swapping dependencies.
    return new ProfileDataRepository(
        cache, apiRepository, factory, expirationTimerFactory, exceptionLogger, postUpdatedObservable);
  }
}
