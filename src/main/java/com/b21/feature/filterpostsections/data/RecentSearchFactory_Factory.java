/*
 * Has no dependencies, so create() returns one shared factory kept in a holder class that the JVM
 * initialises on first access. get() and newInstance() still build a new RecentSearchFactory on
 * every call.
 */
package com.b21.feature.filterpostsections.data;

import dagger.internal.Factory;

public final class RecentSearchFactory_Factory implements Factory<RecentSearchFactory> {
  @Override
  public RecentSearchFactory get() {
    return newInstance();
  }

  public static RecentSearchFactory_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  /** Proxies {@link RecentSearchFactory#RecentSearchFactory()}. */
  public static RecentSearchFactory newInstance() {
    return new RecentSearchFactory();
  }

  private static final class SingletonHolder {
    private static final RecentSearchFactory_Factory INSTANCE = new RecentSearchFactory_Factory();
  }
}
