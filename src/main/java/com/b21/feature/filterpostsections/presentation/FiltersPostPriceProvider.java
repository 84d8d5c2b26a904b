package com.b21.feature.filterpostsections.presentation;

import lm.Factory;

import lm.Preconditions;

import nm.p_2;

/**
 * Supplies the price-range p_2 from FilterSubjects, asked again on every get(); nothing is kept.
 */
public final class FiltersPostPriceProvider implements Factory<p_2<PriceRange>> {
  @Override public p_2<PriceRange> get() {
    return provideFiltersPostPrice(instance);
  }

  public static p_2<PriceRange> provideFiltersPostPrice(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.price());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostPriceProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
