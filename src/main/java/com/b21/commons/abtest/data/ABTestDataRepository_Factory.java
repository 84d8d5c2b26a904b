/*
 * Builds ABTestDataRepository for Dagger from three dependencies: the API repository, the
 * local-storage repository and an exception logger. The factory keeps one provider per dependency
 * and resolves none of them until get(). get() then resolves all three and hands them to
 * newInstance, which calls the constructor, so every get() yields a fresh repository.
 */
package com.b21.commons.abtest.data;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ABTestDataRepository_Factory implements Factory<ABTestDataRepository> {
  private final Provider<ABTestApiRepository> apiRepositoryProvider;

  private final Provider<ABTestLocalStorageRepository> persistanceRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public ABTestDataRepository_Factory(Provider<ABTestApiRepository> apiRepositoryProvider,
      Provider<ABTestLocalStorageRepository> persistanceRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.persistanceRepositoryProvider = persistanceRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public ABTestDataRepository get() {
    // Providers are resolved in constructor-argument order: API repository, local storage, then
    // logger.
    return newInstance(apiRepositoryProvider.get(), persistanceRepositoryProvider.get(),
        exceptionLoggerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it only stores the three providers.
   */
  public static ABTestDataRepository_Factory create(
      Provider<ABTestApiRepository> apiRepositoryProvider,
      Provider<ABTestLocalStorageRepository> persistanceRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new ABTestDataRepository_Factory(apiRepositoryProvider, persistanceRepositoryProvider,
        exceptionLoggerProvider);
  }

  public static ABTestDataRepository newInstance(ABTestApiRepository apiRepository,
      ABTestLocalStorageRepository persistanceRepository, ExceptionLogger exceptionLogger) {
    return new ABTestDataRepository(apiRepository, persistanceRepository, exceptionLogger);
  }
}
