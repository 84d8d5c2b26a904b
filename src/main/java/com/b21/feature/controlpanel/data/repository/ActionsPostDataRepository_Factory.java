/*
 * Builds an ActionsPostDataRepository from an exception logger and an ActionsPostApiRepository,
 * both held as providers until get resolves them. The static newInstance is the one place here
 * that calls the constructor, so both get and outside callers go through it.
 */
package com.b21.feature.controlpanel.data.repository;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionsPostDataRepository_Factory implements Factory<ActionsPostDataRepository> {
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ActionsPostApiRepository> actionsPostApiRepositoryProvider;

  public ActionsPostDataRepository_Factory(Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ActionsPostApiRepository> actionsPostApiRepositoryProvider) {
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.actionsPostApiRepositoryProvider = actionsPostApiRepositoryProvider;
  }

  @Override
  public ActionsPostDataRepository get() {
    // Resolves the logger before the API repository, which matches the constructor order. Each
    // call creates a new repository.
    return newInstance(exceptionLoggerProvider.get(), actionsPostApiRepositoryProvider.get());
  }

  public static ActionsPostDataRepository_Factory create(
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ActionsPostApiRepository> actionsPostApiRepositoryProvider) {
    return new ActionsPostDataRepository_Factory(exceptionLoggerProvider, actionsPostApiRepositoryProvider);
  }

  /**
   * Nothing here checks for null; the values go straight to the constructor, logger first.
   */
  public static ActionsPostDataRepository newInstance(ExceptionLogger exceptionLogger,
      ActionsPostApiRepository actionsPostApiRepository) {
    return new ActionsPostDataRepository(exceptionLogger, actionsPostApiRepository);
  }
}
