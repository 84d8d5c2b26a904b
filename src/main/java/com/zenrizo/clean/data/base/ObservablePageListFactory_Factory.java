/*
 * Supplies ObservablePageListFactory objects for Dagger without dependencies; create() returns one
 * shared factory, and each get() makes a new ObservablePageListFactory through newInstance.
 */
package com.zenrizo.clean.data.base;

import dagger.internal.Factory;

public final class ObservablePageListFactory_Factory<T, S> implements Factory<ObservablePageListFactory<T, S>> {
  @SuppressWarnings("unchecked")
  @Override
  public ObservablePageListFactory<T, S> get() {
    return newInstance();
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static <T, S> ObservablePageListFactory_Factory<T, S> create() {
    return (ObservablePageListFactory_Factory<T, S>) SingletonHolder.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public static <T, S> ObservablePageListFactory<T, S> newInstance() {
    return new ObservablePageListFactory<T, S>();
  }

  @SuppressWarnings("rawtypes")
  private static final class SingletonHolder {
    /**
     * The holder class is loaded only on first use of create(), so JVM class initialization
     * creates INSTANCE once without explicit locking.
     */
    private static final ObservablePageListFactory_Factory INSTANCE =
        new ObservablePageListFactory_Factory<>();
  }
}
