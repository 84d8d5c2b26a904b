/*
 * Builds ClosetDataRepository.Edit from the same three collaborators as the Delete factory: closet
 * API repository, exception logger and ClosetCacheInvalidator. The providers are stored at
 * construction and read only in get(). Each call therefore creates a new Edit.
 */
package com.zenrizo.clean.data.post;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosetDataRepository_Edit_Factory
    implements Factory<ClosetDataRepository.Edit> {
  private final Provider<ClosetApiRepository> apiRepositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Its scope decides whether Edit and Delete share one invalidator.
   */
  private final Provider<ClosetCacheInvalidator> cacheInvalidatorProvider;

  public ClosetDataRepository_Edit_Factory(Provider<ClosetApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ClosetCacheInvalidator> cacheInvalidatorProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.cacheInvalidatorProvider = cacheInvalidatorProvider;
  }

  public static ClosetDataRepository_Edit_Factory create(
      Provider<ClosetApiRepository> apiRepositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ClosetCacheInvalidator> cacheInvalidatorProvider) {
    return new ClosetDataRepository_Edit_Factory(apiRepositoryProvider, exceptionLoggerProvider, cacheInvalidatorProvider);
  }

  public static ClosetDataRepository.Edit newInstance(ClosetApiRepository apiRepository,
      ExceptionLogger exceptionLogger, ClosetCacheInvalidator cacheInvalidator) {
    return new ClosetDataRepository.Edit(apiRepository, exceptionLogger, cacheInvalidator);
  }

  @Override
  public ClosetDataRepository.Edit get() {
    // Resolves the API repository, logger and invalidator in that order before constructing the
    // Edit.
    return newInstance(apiRepositoryProvider.get(), exceptionLoggerProvider.get(), cacheInvalidatorProvider.get());
  }
}
