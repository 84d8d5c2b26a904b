/*
 * Hands the Gender Observable from FilterSubjects to injected code, which can subscribe to the
 * gender values it emits.
 */
package com.b21.feature.filterpostsections.presentation;

import app.profiles.Gender;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observable;

/**
 * Supplies the gender Observable from FilterSubjects, asked anew on every get(); nothing is kept
 * here.
 */
public final class FiltersPostSectionProvider implements Factory<Observable<Gender>> {
  @Override public Observable<Gender> get() {
    return provideFiltersPostSection(instance);
  }

  public static Observable<Gender> provideFiltersPostSection(
      FiltersPostActivity.FilterSubjects instance) {
    // A null from genderObservable() raises a NullPointerException here rather than reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.genderObservable());
  }

  /**
   * The single FilterSubjects whose gender stream each get() returns.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostSectionProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
