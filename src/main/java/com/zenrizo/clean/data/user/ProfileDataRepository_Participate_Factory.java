/*
 * Builds the nested ProfileDataRepository.Participate type for Dagger from a UserApiRepository and
 * an ExceptionLogger. get resolves both providers and passes the values to newInstance, which
 * invokes the nested class's constructor. create mirrors the constructor.
 */
package com.zenrizo.clean.data.user;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces instances of the nested Participate class rather than of ProfileDataRepository itself,
 * so it is bound separately from ProfileDataRepository_Factory.
 */
public final class ProfileDataRepository_Participate_Factory implements Factory<ProfileDataRepository.Participate> {
  private final Provider<UserApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public ProfileDataRepository_Participate_Factory(
      Provider<UserApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public ProfileDataRepository.Participate get() {
    // The API repository is resolved before the logger because arguments evaluate left to right.
    // Each call yields a new Participate object.
    return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static ProfileDataRepository_Participate_Factory create(
      Provider<UserApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new ProfileDataRepository_Participate_Factory(apiRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Proxies {@link ProfileDataRepository.Participate#Participate(UserApiRepository,
   * ExceptionLogger)}.
   */
  public static ProfileDataRepository.Participate newInstance(
      UserApiRepository apiRepository, ExceptionLogger exceptionLogger) {
    return new ProfileDataRepository.Participate(apiRepository, exceptionLogger);
  }
}
