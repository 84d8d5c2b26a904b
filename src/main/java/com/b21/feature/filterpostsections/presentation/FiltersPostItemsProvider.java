package com.b21.feature.filterpostsections.presentation;

import brand.Brand;

import java.util.List;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Supplies the brands Observable held by FilterSubjects; every get() asks the instance again and
 * nothing is cached.
 */
public final class FiltersPostItemsProvider implements Factory<Observable<List<Brand>>> {
  @Override public Observable<List<Brand>> get() {
    return provideFiltersPostItems(instance);
  }

  public static Observable<List<Brand>> provideFiltersPostItems(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.checkNotNullFromProvides(instance.brandsObservable());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostItemsProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
