package com.b21.feature.filterpostsections.presentation;

import lm.Factory;

import lm.Preconditions;

import nm.t_2;

/**
 * Supplies priceUpdates(), the t_2 counterpart of the price p_2, from FilterSubjects on every
 * get().
 */
public final class FiltersPostPriceObservableProvider implements Factory<t_2<PriceRange>> {
  @Override public t_2<PriceRange> get() {
    return provideFiltersPostPriceObservable(instance);
  }

  public static t_2<PriceRange> provideFiltersPostPriceObservable(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.priceUpdates());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostPriceObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
