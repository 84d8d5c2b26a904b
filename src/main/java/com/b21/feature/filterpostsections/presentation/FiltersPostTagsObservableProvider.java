/*
 * Lets the injector hand out the category-list Observer owned by FilterSubjects, so injected code
 * can emit lists of Category into it.
 */
package com.b21.feature.filterpostsections.presentation;

import java.util.List;

import category.Category;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observer;

/**
 * Supplies categoriesObserver(), the Observer counterpart of the categories Observable, from
 * FilterSubjects on every get().
 */
public final class FiltersPostTagsObservableProvider implements Factory<Observer<List<Category>>> {
  @Override public Observer<List<Category>> get() {
    return provideFiltersPostTagsObservable(instance);
  }

  public static Observer<List<Category>> provideFiltersPostTagsObservable(
      FiltersPostActivity.FilterSubjects instance) {
    // checkNotNullFromProvides throws a NullPointerException if categoriesObserver() returns null,
    // so injection fails right here.
    return Preconditions.checkNotNullFromProvides(instance.categoriesObserver());
  }

  /**
   * Fixed at construction, so every get() reads the observer from this same FilterSubjects.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostTagsObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
