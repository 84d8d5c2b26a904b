package com.b21.feature.filterpostsections.presentation;

import app.profiles.Gender;

import lm.Factory;

import lm.Preconditions;

import nm.t_2;

/**
 * Supplies genderUpdates(), the t_2 counterpart of the gender p_2, from FilterSubjects on every
 * get().
 */
public final class FiltersPostSectionObservableProvider implements Factory<t_2<Gender>> {
  @Override public t_2<Gender> get() {
    return provideFiltersPostSectionObservable(instance);
  }

  public static t_2<Gender> provideFiltersPostSectionObservable(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.genderUpdates());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostSectionObservableProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
