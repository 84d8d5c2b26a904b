/*
 * Lets the injector hand out the Gender Observer that FilterSubjects owns, so injected code can
 * emit gender choices into it.
 */
package com.b21.feature.filterpostsections.presentation;

import app.profiles.Gender;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import io.reactivex.Observer;

/**
 * Supplies genderObserver(), the Observer counterpart of the gender Observable, from FilterSubjects
 * on every get().
 */
public final class FiltersPostSectionObservableProvider implements Factory<Observer<Gender>> {
  @Override public Observer<Gender> get() {
    return provideFiltersPostSectionObservable(instance);
  }

  public static Observer<Gender> provideFiltersPostSectionObservable(
      FiltersPostActivity.FilterSubjects instance) {
    // If genderObserver() returns null, checkNotNullFromProvides throws a NullPointerException
    // during injection.
    return Preconditions.checkNotNullFromProvides(instance.genderObserver());
  }

  /**
   * Fixed at construction, so every get() reads the observer from this same FilterSubjects.
   */
  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostSectionObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
