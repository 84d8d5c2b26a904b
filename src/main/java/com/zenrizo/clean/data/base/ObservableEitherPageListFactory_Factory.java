/*
 * Supplies ObservableEitherPageListFactory objects for Dagger with no dependencies; one shared
 * factory is held in a nested holder class, while each get() still builds a new
 * ObservableEitherPageListFactory.
 */
package com.zenrizo.clean.data.base;

import dagger.internal.Factory;

public final class ObservableEitherPageListFactory_Factory<T, S> implements Factory<ObservableEitherPageListFactory<T, S>> {
  @SuppressWarnings("unchecked")
  @Override
  public ObservableEitherPageListFactory<T, S> get() {
    return newInstance();
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static <T, S> ObservableEitherPageListFactory_Factory<T, S> create() {
    // One raw instance serves every T and S, which works because this factory holds no state typed
    // by them.
    return (ObservableEitherPageListFactory_Factory<T, S>) SingletonHolder.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public static <T, S> ObservableEitherPageListFactory<T, S> newInstance() {
    return new ObservableEitherPageListFactory<T, S>();
  }

  @SuppressWarnings("rawtypes")
  private static final class SingletonHolder {
    private static final ObservableEitherPageListFactory_Factory INSTANCE =
        new ObservableEitherPageListFactory_Factory<>();
  }
}
