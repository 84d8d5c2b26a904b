package com.b21.feature.filterpostsections.presentation;

import brand.Brand;

import java.util.List;

import lm.Factory;

import lm.Preconditions;

import nm.p_2;

/**
 * Supplies the brands p_2 held by FilterSubjects; every get() asks the instance again and nothing
 * is cached.
 */
public final class FiltersPostItemsProvider implements Factory<p_2<List<Brand>>> {
  @Override public p_2<List<Brand>> get() {
    return provideFiltersPostItems(instance);
  }

  public static p_2<List<Brand>> provideFiltersPostItems(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.brands());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostItemsProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
