/*
 * Hands the category-list Observable from FilterSubjects to injected code, which can subscribe to
 * the List of Category values it emits.
 */
package com.b21.feature.filterpostsections.presentation;

import java.util.List;

import category.Category;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Supplies the categories Observable from FilterSubjects; every get() asks the instance again and
 * caches nothing.
 */
public final class FiltersPostTagsProvider implements Factory<Observable<List<Category>>> {
  @Override public Observable<List<Category>> get() {
    return provideFiltersPostTags(instance);
  }

  public static Observable<List<Category>> provideFiltersPostTags(
      FiltersPostActivity.FilterSubjects instance) {
    // A null from categoriesObservable() becomes an immediate NullPointerException instead of an
    // empty injected field.
    return Preconditions.checkNotNullFromProvides(instance.categoriesObservable());
  }

  /**
   * The single FilterSubjects whose categories stream each get() returns.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostTagsProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
