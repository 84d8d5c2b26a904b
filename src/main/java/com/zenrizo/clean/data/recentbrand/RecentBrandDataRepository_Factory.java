/*
 * Builds RecentBrandDataRepository instances for Dagger from four Providers. create only stores
 * the providers. Each get call pulls a value from every provider and passes them to newInstance,
 * which calls the repository constructor directly, so any sharing of instances depends on the
 * providers and the component's scope.
 */
package com.zenrizo.clean.data.recentbrand;

import brand.filter.GetBrandUseCase;

import com.zenrizo.clean.data.base.net.ExceptionLogger;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RecentBrandDataRepository_Factory implements Factory<RecentBrandDataRepository> {
  private final Provider<GetBrandUseCase> getBrandUseCaseProvider;

  private final Provider<RecentBrandDao> recentBrandDaoProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Supplies the Scheduler passed as the repository's last constructor argument.
   */
  private final Provider<Scheduler> ioProvider;

  public RecentBrandDataRepository_Factory(
      Provider<GetBrandUseCase> getBrandUseCaseProvider,
      Provider<RecentBrandDao> recentBrandDaoProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<Scheduler> ioProvider) {
    this.getBrandUseCaseProvider = getBrandUseCaseProvider;
    this.recentBrandDaoProvider = recentBrandDaoProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public RecentBrandDataRepository get() {
    // Nothing is cached here, so two get calls build two repositories.
    return newInstance(getBrandUseCaseProvider.get(), recentBrandDaoProvider.get(), exceptionLoggerProvider.get(), ioProvider.get());
  }

  public static RecentBrandDataRepository_Factory create(
      Provider<GetBrandUseCase> getBrandUseCaseProvider,
      Provider<RecentBrandDao> recentBrandDaoProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider, Provider<Scheduler> ioProvider) {
    return new RecentBrandDataRepository_Factory(getBrandUseCaseProvider, recentBrandDaoProvider, exceptionLoggerProvider, ioProvider);
  }

  /**
   * Builds a repository directly when the dependencies are already at hand, without going through
   * Providers.
   */
  public static RecentBrandDataRepository newInstance(GetBrandUseCase getBrandUseCase,
      RecentBrandDao recentBrandDao, ExceptionLogger exceptionLogger, Scheduler io) {
    return new RecentBrandDataRepository(getBrandUseCase, recentBrandDao, exceptionLogger, io);
  }
}
