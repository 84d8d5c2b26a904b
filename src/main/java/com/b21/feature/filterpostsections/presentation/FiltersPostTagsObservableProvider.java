package com.b21.feature.filterpostsections.presentation;

import java.util.List;

import category.Category;

import lm.Factory;

import lm.Preconditions;

import nm.t_2;

/**
 * Supplies categoriesUpdates(), the t_2 counterpart of the categories p_2, from FilterSubjects on
 * every get().
 */
public final class FiltersPostTagsObservableProvider implements Factory<t_2<List<Category>>> {
  @Override public t_2<List<Category>> get() {
    return provideFiltersPostTagsObservable(instance);
  }

  public static t_2<List<Category>> provideFiltersPostTagsObservable(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.categoriesUpdates());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostTagsObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
