package com.b21.feature.filterpostsections.presentation;

import brand.Brand;

import java.util.List;

import lm.Factory;

import lm.Preconditions;

import nm.t_2;

/**
 * Supplies brandsUpdates(), the t_2 counterpart of the brands p_2, from FilterSubjects on every
 * get().
 */
public final class FiltersPostItemsObservableProvider implements Factory<t_2<List<Brand>>> {
  @Override public t_2<List<Brand>> get() {
    return provideFiltersPostItemsObservable(instance);
  }

  public static t_2<List<Brand>> provideFiltersPostItemsObservable(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.brandsUpdates());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostItemsObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
