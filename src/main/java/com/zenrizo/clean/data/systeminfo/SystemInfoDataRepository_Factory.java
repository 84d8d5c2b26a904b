/*
 * Supplies SystemInfoDataRepository objects through Dagger's Factory interface. It keeps providers
 * for the SystemInfoApiRepository, a SharedPrefsRepository and an ExceptionLogger. get() resolves
 * them in that order and passes them to newInstance, which calls the constructor, so every call
 * yields a new repository wired to whatever those providers return.
 */
package com.zenrizo.clean.data.systeminfo;

import com.zenrizo.clean.data.base.SharedPrefsRepository;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemInfoDataRepository_Factory
    implements Factory<SystemInfoDataRepository> {
  private final Provider<SystemInfoApiRepository> apiRepositoryProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Each parameter has a distinct type, so the compiler rejects a swapped argument order.
   */
  public SystemInfoDataRepository_Factory(
      Provider<SystemInfoApiRepository> apiRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static SystemInfoDataRepository_Factory create(
      Provider<SystemInfoApiRepository> apiRepositoryProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new SystemInfoDataRepository_Factory(
        apiRepositoryProvider, sharedPrefsRepositoryProvider, exceptionLoggerProvider);
  }

  /**
   * A static entry point that builds the repository from dependencies that are already resolved,
   * bypassing the providers.
   */
  public static SystemInfoDataRepository newInstance(
      SystemInfoApiRepository apiRepository,
      SharedPrefsRepository sharedPrefsRepository,
      ExceptionLogger exceptionLogger) {
    return new SystemInfoDataRepository(apiRepository, sharedPrefsRepository, exceptionLogger);
  }

  @Override
  public SystemInfoDataRepository get() {
    // If a provider throws, the exception leaves get() before construction begins.
    return newInstance(
        apiRepositoryProvider.get(),
        sharedPrefsRepositoryProvider.get(),
        exceptionLoggerProvider.get());
  }
}
