/*
 * Dagger factory for RecentSearchFactory, which needs no dependencies. create always returns the
 * one shared factory, while get and newInstance build a new RecentSearchFactory on each call.
 */
package com.zenrizo.clean.data.discover;

import dagger.internal.Factory;

public final class RecentSearchFactory_Factory implements Factory<RecentSearchFactory> {
  private static final RecentSearchFactory_Factory INSTANCE = new RecentSearchFactory_Factory();

  @Override
  public RecentSearchFactory get() {
    return newInstance();
  }

  public static RecentSearchFactory_Factory create() {
    return INSTANCE;
  }

  public static RecentSearchFactory newInstance() {
    return new RecentSearchFactory();
  }
}
