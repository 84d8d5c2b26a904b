/*
 * Builds ClosetDataRepository.Delete from the closet API repository, an exception logger and a
 * ClosetCacheInvalidator. All three are resolved from providers when get() runs. The invalidator
 * is passed as a resolved instance, and its own repository dependencies stay behind Lazy wrappers
 * until it uses them.
 */
package com.zenrizo.clean.data.post;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosetDataRepository_Delete_Factory
    implements Factory<ClosetDataRepository.Delete> {
  private final Provider<ClosetApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * If this binding is unscoped, each Delete gets its own invalidator with its own lazily cached
   * repositories.
   */
  private final Provider<ClosetCacheInvalidator> cacheInvalidatorProvider;

  public ClosetDataRepository_Delete_Factory(
      Provider<ClosetApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ClosetCacheInvalidator> cacheInvalidatorProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.cacheInvalidatorProvider = cacheInvalidatorProvider;
  }

  public static ClosetDataRepository_Delete_Factory create(
      Provider<ClosetApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ClosetCacheInvalidator> cacheInvalidatorProvider) {
    return new ClosetDataRepository_Delete_Factory(apiRepositoryProvider, exceptionLoggerProvider, cacheInvalidatorProvider);
  }

  public static ClosetDataRepository.Delete newInstance(ClosetApiRepository apiRepository,
      ExceptionLogger exceptionLogger, ClosetCacheInvalidator cacheInvalidator) {
    return new ClosetDataRepository.Delete(apiRepository, exceptionLogger, cacheInvalidator);
  }

  @Override
  public ClosetDataRepository.Delete get() {
    // Resolves the three providers in order and returns a new Delete each time.
    return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get(), cacheInvalidatorProvider.get());
  }
}
