/*
 * Builds RewardsDataRepository objects from nineteen providers: an API repository, five page-list
 * factories, six caches, five page seeds, an exception logger and an expiration-timer factory.
 * create only stores the providers; get resolves each of them in a fixed order and hands the
 * values to newInstance, which calls the repository constructor in that same order. Several
 * dependencies share identical generic types, so only their position in these parameter lists
 * keeps, for example, the breakdown-sales cache from being passed where the recent-activity cache
 * is expected.
 */
package com.b21.feature.rewards.data;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import app.model.Page;

import app.payout.NewRewardsPerformance;
import app.payout.RewardsPerformance;
import app.payout.RewardsSummary;
import app.payout.Withdrawal;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

import result.Result;

public final class RewardsDataRepository_Factory implements Factory<RewardsDataRepository> {
  private final Provider<RewardsApiRepository> apiRepositoryProvider;

  /**
   * Unprefixed list factory for RewardsPerformance; it has exactly the same type as the
   * breakdown-sales and recent-activity factories below, so the compiler cannot tell the three
   * apart if arguments are reordered.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> eitherPageListFactoryProvider;

  /**
   * Breakdown-sales list factory; it must stay second among the factory arguments in every list
   * here, matching the repository constructor.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> breakdownSalesEitherPageListFactoryProvider;

  /**
   * Recent-activity list factory, third of the three RewardsPerformance factories; with the same
   * type, its position is its only identity.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> recentActivityEitherPageListFactoryProvider;

  /**
   * List factory for NewRewardsPerformance; its element type differs from the three above, so a
   * misplaced argument here fails to compile instead of silently mixing data.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, NewRewardsPerformance>> newRewardsEitherPageListFactoryProvider;

  /**
   * Withdrawal list factory, likewise kept in place by its distinct element type.
   */
  private final Provider<ObservableEitherPageListFactory<Throwable, Withdrawal>> withdrawalsEitherPageListFactoryProvider;

  /**
   * Unprefixed String-keyed cache of Results holding RewardsPerformance pages; it is one of three
   * caches with this exact type and is paired by name with pagesSeed.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> cacheProvider;

  /**
   * Seed with the same Result-of-page shape as the cache above; three seeds share this type as
   * well, so order again carries the meaning.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> pagesSeedProvider;

  /**
   * Breakdown-sales cache, same type as the unprefixed and recent-activity caches.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> breakdownSalesCacheProvider;

  /**
   * Breakdown-sales seed, paired with the cache just above.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> breakdownSalesPagesSeedProvider;

  /**
   * The summary cache holds a plain list of RewardsSummary rather than a Page, and no seed or list
   * factory here carries RewardsSummary, so it is the only cache without a matching seed.
   */
  private final Provider<Cache<String, Result<Throwable, List<RewardsSummary>>>> rewardsSummaryCacheProvider;

  /**
   * Recent-activity cache, the third RewardsPerformance-page cache.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> recentActivityCacheProvider;

  /**
   * Recent-activity seed; it sits after its cache and before the new-rewards group, the same
   * position it holds in every parameter list here.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> recentActivityPagesSeedProvider;

  /**
   * New-rewards cache; its NewRewardsPerformance element type ties it by type to the new-rewards
   * seed and list factory.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>>> newRewardsResponseCacheProvider;

  /**
   * Seed for NewRewardsPerformance pages, type-matched to the cache above.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>>> newRewardsResponsePageSeedProvider;

  /**
   * Withdrawal-page cache; with the seed below and the withdrawal list factory it forms the last
   * group tied together by element type.
   */
  private final Provider<Cache<String, Result<Throwable, Page<List<Withdrawal>>>>> withdrawalsCacheProvider;

  private final Provider<EitherPagesSeed<Throwable, Page<List<Withdrawal>>>> withdrawalsPageSeedProvider;

  /**
   * Logger and timer factory have unique types, so any misplacement of them shows up at compile
   * time.
   */
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * get passes the ExpirationTimer.Factory object itself to the repository, not a timer built from
   * it.
   */
  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  public RewardsDataRepository_Factory(Provider<RewardsApiRepository> apiRepositoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> eitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> breakdownSalesEitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> recentActivityEitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, NewRewardsPerformance>> newRewardsEitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, Withdrawal>> withdrawalsEitherPageListFactoryProvider,
      Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> cacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> pagesSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> breakdownSalesCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> breakdownSalesPagesSeedProvider,
      Provider<Cache<String, Result<Throwable, List<RewardsSummary>>>> rewardsSummaryCacheProvider,
      Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> recentActivityCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> recentActivityPagesSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>>> newRewardsResponseCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>>> newRewardsResponsePageSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<Withdrawal>>>>> withdrawalsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Withdrawal>>>> withdrawalsPageSeedProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    // Each field only keeps its provider; nothing is resolved until get runs.
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.eitherPageListFactoryProvider = eitherPageListFactoryProvider;
    this.breakdownSalesEitherPageListFactoryProvider = breakdownSalesEitherPageListFactoryProvider;
    this.recentActivityEitherPageListFactoryProvider = recentActivityEitherPageListFactoryProvider;
    this.newRewardsEitherPageListFactoryProvider = newRewardsEitherPageListFactoryProvider;
    this.withdrawalsEitherPageListFactoryProvider = withdrawalsEitherPageListFactoryProvider;
    this.cacheProvider = cacheProvider;
    this.pagesSeedProvider = pagesSeedProvider;
    this.breakdownSalesCacheProvider = breakdownSalesCacheProvider;
    this.breakdownSalesPagesSeedProvider = breakdownSalesPagesSeedProvider;
    this.rewardsSummaryCacheProvider = rewardsSummaryCacheProvider;
    this.recentActivityCacheProvider = recentActivityCacheProvider;
    this.recentActivityPagesSeedProvider = recentActivityPagesSeedProvider;
    this.newRewardsResponseCacheProvider = newRewardsResponseCacheProvider;
    this.newRewardsResponsePageSeedProvider = newRewardsResponsePageSeedProvider;
    this.withdrawalsCacheProvider = withdrawalsCacheProvider;
    this.withdrawalsPageSeedProvider = withdrawalsPageSeedProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  @Override
  public RewardsDataRepository get() {
    // Arguments are evaluated left to right, so the providers are asked in field order on every
    // call, and each call builds a new repository; whether the nineteen values are shared across
    // calls depends only on how each provider is bound.
    return newInstance(apiRepositoryProvider.get(), eitherPageListFactoryProvider.get(), breakdownSalesEitherPageListFactoryProvider.get(), recentActivityEitherPageListFactoryProvider.get(), newRewardsEitherPageListFactoryProvider.get(), withdrawalsEitherPageListFactoryProvider.get(), cacheProvider.get(), pagesSeedProvider.get(), breakdownSalesCacheProvider.get(), breakdownSalesPagesSeedProvider.get(), rewardsSummaryCacheProvider.get(), recentActivityCacheProvider.get(), recentActivityPagesSeedProvider.get(), newRewardsResponseCacheProvider.get(), newRewardsResponsePageSeedProvider.get(), withdrawalsCacheProvider.get(), withdrawalsPageSeedProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get());
  }

  public static RewardsDataRepository_Factory create(
      Provider<RewardsApiRepository> apiRepositoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> eitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> breakdownSalesEitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, RewardsPerformance>> recentActivityEitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, NewRewardsPerformance>> newRewardsEitherPageListFactoryProvider,
      Provider<ObservableEitherPageListFactory<Throwable, Withdrawal>> withdrawalsEitherPageListFactoryProvider,
      Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> cacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> pagesSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> breakdownSalesCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> breakdownSalesPagesSeedProvider,
      Provider<Cache<String, Result<Throwable, List<RewardsSummary>>>> rewardsSummaryCacheProvider,
      Provider<Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>> recentActivityCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>> recentActivityPagesSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>>> newRewardsResponseCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>>> newRewardsResponsePageSeedProvider,
      Provider<Cache<String, Result<Throwable, Page<List<Withdrawal>>>>> withdrawalsCacheProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Withdrawal>>>> withdrawalsPageSeedProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    // Static entry point that adds no checks: a null provider is accepted here and only throws a
    // NullPointerException once get calls it.
    return new RewardsDataRepository_Factory(apiRepositoryProvider, eitherPageListFactoryProvider, breakdownSalesEitherPageListFactoryProvider, recentActivityEitherPageListFactoryProvider, newRewardsEitherPageListFactoryProvider, withdrawalsEitherPageListFactoryProvider, cacheProvider, pagesSeedProvider, breakdownSalesCacheProvider, breakdownSalesPagesSeedProvider, rewardsSummaryCacheProvider, recentActivityCacheProvider, recentActivityPagesSeedProvider, newRewardsResponseCacheProvider, newRewardsResponsePageSeedProvider, withdrawalsCacheProvider, withdrawalsPageSeedProvider, exceptionLoggerProvider, expirationTimerFactoryProvider);
  }

  public static RewardsDataRepository newInstance(
      RewardsApiRepository apiRepository,
      ObservableEitherPageListFactory<Throwable, RewardsPerformance> eitherPageListFactory,
      ObservableEitherPageListFactory<Throwable, RewardsPerformance> breakdownSalesEitherPageListFactory,
      ObservableEitherPageListFactory<Throwable, RewardsPerformance> recentActivityEitherPageListFactory,
      ObservableEitherPageListFactory<Throwable, NewRewardsPerformance> newRewardsEitherPageListFactory,
      ObservableEitherPageListFactory<Throwable, Withdrawal> withdrawalsEitherPageListFactory,
      Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> cache,
      EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> pagesSeed,
      Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> breakdownSalesCache,
      EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> breakdownSalesPagesSeed,
      Cache<String, Result<Throwable, List<RewardsSummary>>> rewardsSummaryCache,
      Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> recentActivityCache,
      EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> recentActivityPagesSeed,
      Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>> newRewardsResponseCache,
      EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>> newRewardsResponsePageSeed,
      Cache<String, Result<Throwable, Page<List<Withdrawal>>>> withdrawalsCache,
      EitherPagesSeed<Throwable, Page<List<Withdrawal>>> withdrawalsPageSeed,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory) {
    // Takes already resolved values and bypasses the providers; adding or reordering a repository
    // constructor parameter means changing this call, get, create, the constructor and the field
    // list in the same order.
    return new RewardsDataRepository(apiRepository, eitherPageListFactory, breakdownSalesEitherPageListFactory, recentActivityEitherPageListFactory, newRewardsEitherPageListFactory, withdrawalsEitherPageListFactory, cache, pagesSeed, breakdownSalesCache, breakdownSalesPagesSeed, rewardsSummaryCache, recentActivityCache, recentActivityPagesSeed, newRewardsResponseCache, newRewardsResponsePageSeed, withdrawalsCache, withdrawalsPageSeed, exceptionLogger, expirationTimerFactory);
  }
}
