/*
 * Hands the price-request Observable from FilterSubjects to injected code, which can then
 * subscribe to the PriceFilterRequest values it carries.
 */
package com.b21.feature.filterpostsections.presentation;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Supplies the price-range Observable from FilterSubjects, asked again on every get(); nothing is
 * kept.
 */
public final class FiltersPostPriceProvider implements Factory<Observable<PriceFilterRequest>> {
  @Override public Observable<PriceFilterRequest> get() {
    return provideFiltersPostPrice(instance);
  }

  public static Observable<PriceFilterRequest> provideFiltersPostPrice(
      FiltersPostActivity.FilterSubjects instance) {
    // A null from priceObservable() becomes an immediate NullPointerException rather than an empty
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.priceObservable());
  }

  /**
   * The single FilterSubjects whose stream each get() returns.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostPriceProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
