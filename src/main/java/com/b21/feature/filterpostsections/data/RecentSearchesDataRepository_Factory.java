/*
 * Builds a RecentSearchesDataRepository from a RecentSearchDao, a RecentSearchFactory and an
 * RxJava Scheduler, each fetched from its Provider only inside get(). Each call returns a fresh
 * repository; create() mirrors the constructor, and newInstance() takes the resolved values
 * directly.
 */
package com.b21.feature.filterpostsections.data;

import com.zenrizo.clean.data.discover.RecentSearchDao;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RecentSearchesDataRepository_Factory
    implements Factory<RecentSearchesDataRepository> {
  private final Provider<RecentSearchDao> recentSearchDaoProvider;

  private final Provider<RecentSearchFactory> recentSearchFactoryProvider;

  /**
   * Typed only as Scheduler, so which scheduler arrives depends on how the binding feeding this
   * Provider is set up; it becomes the repository's third constructor argument.
   */
  private final Provider<Scheduler> ioProvider;

  public RecentSearchesDataRepository_Factory(
      Provider<RecentSearchDao> recentSearchDaoProvider,
      Provider<RecentSearchFactory> recentSearchFactoryProvider,
      Provider<Scheduler> ioProvider) {
    this.recentSearchDaoProvider = recentSearchDaoProvider;
    this.recentSearchFactoryProvider = recentSearchFactoryProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public RecentSearchesDataRepository get() {
    // All three Providers are asked again on each call, in constructor order.
    return newInstance(
        recentSearchDaoProvider.get(), recentSearchFactoryProvider.get(), ioProvider.get());
  }

  public static RecentSearchesDataRepository_Factory create(
      Provider<RecentSearchDao> recentSearchDaoProvider,
      Provider<RecentSearchFactory> recentSearchFactoryProvider,
      Provider<Scheduler> ioProvider) {
    return new RecentSearchesDataRepository_Factory(
        recentSearchDaoProvider, recentSearchFactoryProvider, ioProvider);
  }

  /**
   * Proxies {@link RecentSearchesDataRepository#RecentSearchesDataRepository(RecentSearchDao,
   * RecentSearchFactory, Scheduler)}.
   */
  public static RecentSearchesDataRepository newInstance(
      RecentSearchDao recentSearchDao,
      RecentSearchFactory recentSearchFactory,
      Scheduler io) {
    return new RecentSearchesDataRepository(recentSearchDao, recentSearchFactory, io);
  }
}
