/*
 * Builds AnalyticsLocalStorageRepository objects for Dagger from two SharedPreferences providers;
 * each get() resolves both and hands them to newInstance, producing a new repository per call.
 */
package com.zenrizo.clean.data.base;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsLocalStorageRepository_Factory implements Factory<AnalyticsLocalStorageRepository> {
  private final Provider<SharedPreferences> sharePrefsProvider;

  /**
   * Both providers have the same type, so only their position tells them apart; swapping the
   * arguments to the constructor or create() still compiles but passes each preferences object to
   * the wrong repository parameter.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public AnalyticsLocalStorageRepository_Factory(
      Provider<SharedPreferences> sharePrefsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.sharePrefsProvider = sharePrefsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AnalyticsLocalStorageRepository get() {
    return newInstance(sharePrefsProvider.get(), preferencesProvider.get());
  }

  public static AnalyticsLocalStorageRepository_Factory create(
      Provider<SharedPreferences> sharePrefsProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new AnalyticsLocalStorageRepository_Factory(sharePrefsProvider, preferencesProvider);
  }

  public static AnalyticsLocalStorageRepository newInstance(SharedPreferences sharePrefs,
      SharedPreferences preferences) {
    return new AnalyticsLocalStorageRepository(sharePrefs, preferences);
  }
}
