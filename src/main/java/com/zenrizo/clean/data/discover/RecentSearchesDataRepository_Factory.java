/*
 * Dagger factory that builds a RecentSearchesDataRepository from a RecentSearchDao, a
 * RecentSearchFactory and a Scheduler. create stores the three providers without building
 * anything. get() queries each provider and passes the results, in that order, to newInstance,
 * which calls the constructor.
 */
package com.zenrizo.clean.data.discover;

import dagger.internal.Factory;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class RecentSearchesDataRepository_Factory implements Factory<RecentSearchesDataRepository> {
  private final Provider<RecentSearchDao> recentSearchDaoProvider;

  private final Provider<RecentSearchFactory> recentSearchFactoryProvider;

  /**
   * This Scheduler reaches the repository as its io argument. Which scheduler arrives depends
   * entirely on the binding behind this provider.
   */
  private final Provider<Scheduler> ioProvider;

  public RecentSearchesDataRepository_Factory(Provider<RecentSearchDao> recentSearchDaoProvider,
      Provider<RecentSearchFactory> recentSearchFactoryProvider, Provider<Scheduler> ioProvider) {
    this.recentSearchDaoProvider = recentSearchDaoProvider;
    this.recentSearchFactoryProvider = recentSearchFactoryProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public RecentSearchesDataRepository get() {
    // get() keeps no instance, so each call constructs a new repository from whatever the three
    // providers return then.
    return newInstance(recentSearchDaoProvider.get(), recentSearchFactoryProvider.get(), ioProvider.get());
  }

  public static RecentSearchesDataRepository_Factory create(
      Provider<RecentSearchDao> recentSearchDaoProvider,
      Provider<RecentSearchFactory> recentSearchFactoryProvider, Provider<Scheduler> ioProvider) {
    return new RecentSearchesDataRepository_Factory(recentSearchDaoProvider, recentSearchFactoryProvider, ioProvider);
  }

  public static RecentSearchesDataRepository newInstance(RecentSearchDao recentSearchDao,
      RecentSearchFactory recentSearchFactory, Scheduler io) {
    return new RecentSearchesDataRepository(recentSearchDao, recentSearchFactory, io);
  }
}
