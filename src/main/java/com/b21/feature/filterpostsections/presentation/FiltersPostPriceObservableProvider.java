/*
 * Lets the injector hand out the PriceFilterRequest Observer owned by FilterSubjects, so injected
 * code can emit price requests into it.
 */
package com.b21.feature.filterpostsections.presentation;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observer;

/**
 * Supplies priceObserver(), the Observer counterpart of the price Observable, from FilterSubjects
 * on every get().
 */
public final class FiltersPostPriceObservableProvider implements Factory<Observer<PriceFilterRequest>> {
  @Override public Observer<PriceFilterRequest> get() {
    return provideFiltersPostPriceObservable(instance);
  }

  public static Observer<PriceFilterRequest> provideFiltersPostPriceObservable(
      FiltersPostActivity.FilterSubjects instance) {
    // checkNotNullFromProvides throws a NullPointerException if priceObserver() returns null,
    // stopping injection at this point.
    return Preconditions.checkNotNullFromProvides(instance.priceObserver());
  }

  /**
   * Fixed at construction, so every get() reads from the same FilterSubjects.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostPriceObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
