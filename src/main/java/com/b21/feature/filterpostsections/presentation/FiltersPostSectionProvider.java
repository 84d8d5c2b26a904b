package com.b21.feature.filterpostsections.presentation;

import app.profiles.Gender;

import lm.Factory;

import lm.Preconditions;

import nm.p_2;

/**
 * Supplies the gender p_2 from FilterSubjects, asked anew on every get(); nothing is kept here.
 */
public final class FiltersPostSectionProvider implements Factory<p_2<Gender>> {
  @Override public p_2<Gender> get() {
    return provideFiltersPostSection(instance);
  }

  public static p_2<Gender> provideFiltersPostSection(
      FiltersPostActivity.FilterSubjects instance) {
    return Preconditions.e(instance.gender());
  }

  private final FiltersPostActivity.FilterSubjects instance;

  public FiltersPostSectionProvider(FiltersPostActivity.FilterSubjects instance) {
    this.instance = instance;
  }
}
