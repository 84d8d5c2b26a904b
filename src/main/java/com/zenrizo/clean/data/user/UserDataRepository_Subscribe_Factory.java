/*
 * Builds the nested UserDataRepository.Subscribe type for Dagger from a UserApiRepository and an
 * ExceptionLogger. get resolves both providers and passes them to newInstance, which calls the
 * nested class's constructor. It mirrors ProfileDataRepository_Participate_Factory, which takes
 * the same two dependency types.
 */
package com.zenrizo.clean.data.user;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces the nested Subscribe class, which Dagger binds independently of UserDataRepository.
 */
public final class UserDataRepository_Subscribe_Factory implements Factory<UserDataRepository.Subscribe> {
  private final Provider<UserApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataRepository_Subscribe_Factory(
      Provider<UserApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public UserDataRepository.Subscribe get() {
    // The API repository is resolved before the logger, and a new Subscribe object is returned per
    // call.
    return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataRepository_Subscribe_Factory create(
      Provider<UserApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataRepository_Subscribe_Factory(apiRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Proxies {@link UserDataRepository.Subscribe#Subscribe(UserApiRepository,
   * ExceptionLogger)}.
   */
  public static UserDataRepository.Subscribe newInstance(
      UserApiRepository apiRepository, ExceptionLogger exceptionLogger) {
    return new UserDataRepository.Subscribe(apiRepository, exceptionLogger);
  }
}
