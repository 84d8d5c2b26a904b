/*
 * Builds AccountManagerDataRepository for Dagger from five dependencies: the API repository, a
 * messages cache, an expiration-timer factory, an exception logger and a Scheduler. create() and
 * the constructor only store the five providers and resolve nothing. get() resolves each provider
 * and passes the results to newInstance, which constructs a new repository on every call. The
 * cache maps a Boolean key to a Result wrapping either a Throwable type or a list of chat
 * messages, matching the types the repository is built with.
 */
package com.b21.core.accountmanager.data;

import app.domain.chat.Message;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import result.Result;
import io.reactivex.Scheduler;

public final class AccountManagerDataRepository_Factory implements Factory<AccountManagerDataRepository> {
  private final Provider<AccountManagerApiRepository> apiRepositoryProvider;

  /**
   * The cache key is getMessages's onlySeen filter.
   */
  private final Provider<Cache<Boolean, Result<Throwable, List<Message>>>> messagesCacheProvider;

  /**
   * Supplies ExpirationTimer.Factory rather than a timer, so the repository gets the means to
   * create timers instead of one ready-made timer.
   */
  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * The Scheduler handed over as the repository's last constructor argument, under the name io.
   */
  private final Provider<Scheduler> ioProvider;

  public AccountManagerDataRepository_Factory(
      Provider<AccountManagerApiRepository> apiRepositoryProvider,
      Provider<Cache<Boolean, Result<Throwable, List<Message>>>> messagesCacheProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<Scheduler> ioProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.messagesCacheProvider = messagesCacheProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public AccountManagerDataRepository get() {
    // All five providers are resolved on each get(), in the same order as the constructor
    // parameters, so a new repository is built every time.
    return newInstance(apiRepositoryProvider.get(), messagesCacheProvider.get(),
        expirationTimerFactoryProvider.get(), exceptionLoggerProvider.get(), ioProvider.get());
  }

  public static AccountManagerDataRepository_Factory create(
      Provider<AccountManagerApiRepository> apiRepositoryProvider,
      Provider<Cache<Boolean, Result<Throwable, List<Message>>>> messagesCacheProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<Scheduler> ioProvider) {
    return new AccountManagerDataRepository_Factory(apiRepositoryProvider, messagesCacheProvider,
        expirationTimerFactoryProvider, exceptionLoggerProvider, ioProvider);
  }

  /**
   * Direct construction without Dagger.
   */
  public static AccountManagerDataRepository newInstance(AccountManagerApiRepository apiRepository,
      Cache<Boolean, Result<Throwable, List<Message>>> messagesCache,
      ExpirationTimer.Factory expirationTimerFactory, ExceptionLogger exceptionLogger,
      Scheduler io) {
    return new AccountManagerDataRepository(apiRepository, messagesCache, expirationTimerFactory,
        exceptionLogger, io);
  }
}
