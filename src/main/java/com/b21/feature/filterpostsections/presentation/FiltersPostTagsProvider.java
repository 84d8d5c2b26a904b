package com.b21.feature.filterpostsections.presentation;

import java.util.List;

import category.Category;

import lm.Factory;

import lm.Preconditions;

import nm.p_2;

/**
 * Supplies the categories p_2 from FilterSubjects; every get() asks the instance again and caches
 * nothing.
 */
public final class FiltersPostTagsProvider implements Factory<p_2<List<Category>>> {
  @Override public p_2<List<Category>> get() {
    return provideFiltersPostTags(instance);
  }

  public static p_2<List<Category>> provideFiltersPostTags(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.categories());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostTagsProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
