package com.zenrizo.clean.data.discover;

import g.c.c_2;

import i.a.u;

import k.a.a;

/**
 * Providers are stored untouched; the DAO, recent-search factory and io value are resolved only
 * when get() is called.
 */
public final class RecentSearchesDataRepository_Factory implements c_2<RecentSearchesDataRepository> {
  private final a<RecentSearchDao> recentSearchDaoProvider;

  private final a<RecentSearchFactory> recentSearchFactoryProvider;

  private final a<u> ioProvider;

  public RecentSearchesDataRepository_Factory(a<RecentSearchDao> recentSearchDaoProvider,
      a<RecentSearchFactory> recentSearchFactoryProvider, a<u> ioProvider) {
    this.recentSearchDaoProvider = recentSearchDaoProvider;
    this.recentSearchFactoryProvider = recentSearchFactoryProvider;
    this.ioProvider = ioProvider;
  }

  @Override
  public RecentSearchesDataRepository get() {
    // Order is DAO, factory, io, matching newInstance. Each call gives a separate repository.
    return newInstance(recentSearchDaoProvider.get(), recentSearchFactoryProvider.get(), ioProvider.get());
  }

  public static RecentSearchesDataRepository_Factory create(
      a<RecentSearchDao> recentSearchDaoProvider,
      a<RecentSearchFactory> recentSearchFactoryProvider, a<u> ioProvider) {
    return new RecentSearchesDataRepository_Factory(recentSearchDaoProvider, recentSearchFactoryProvider, ioProvider);
  }

  /**
   * The parameter named io is passed through unchanged.
   */
  public static RecentSearchesDataRepository newInstance(RecentSearchDao recentSearchDao,
      RecentSearchFactory recentSearchFactory, u io) {
    return new RecentSearchesDataRepository(recentSearchDao, recentSearchFactory, io);
  }
}
