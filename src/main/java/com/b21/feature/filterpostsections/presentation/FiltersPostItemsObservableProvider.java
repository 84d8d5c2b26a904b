/*
 * Lets the injector hand out the brand-list Observer that FilterSubjects owns, so injected code
 * can emit brand lists into FilterSubjects.
 */
package com.b21.feature.filterpostsections.presentation;

import brand.Brand;

import java.util.List;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observer;

/**
 * Supplies brandsObserver(), the Observer counterpart of the brands Observable, from FilterSubjects
 * on every get().
 */
public final class FiltersPostItemsObservableProvider implements Factory<Observer<List<Brand>>> {
  @Override public Observer<List<Brand>> get() {
    return provideFiltersPostItemsObservable(instance);
  }

  public static Observer<List<Brand>> provideFiltersPostItemsObservable(
      FiltersPostActivity.FilterSubjects instance) {
    // A null from brandsObserver() raises a NullPointerException here instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.brandsObserver());
  }

  /**
   * Held for the factory's lifetime; every get() reads the observer from this same FilterSubjects.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostItemsObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
