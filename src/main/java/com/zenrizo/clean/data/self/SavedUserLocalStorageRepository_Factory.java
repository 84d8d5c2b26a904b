/*
 * Supplies SavedUserLocalStorageRepository objects through Dagger's Factory interface. get() takes
 * an Android SharedPreferences from the stored provider and passes it to newInstance, which
 * constructs a new repository on each call.
 */
package com.zenrizo.clean.data.self;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedUserLocalStorageRepository_Factory
    implements Factory<SavedUserLocalStorageRepository> {
  /**
   * SelfLocalStorageRepository_Factory uses the same provider type, and the binding behind each
   * provider decides which SharedPreferences instance each repository receives.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public SavedUserLocalStorageRepository_Factory(
      Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SavedUserLocalStorageRepository_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SavedUserLocalStorageRepository_Factory(preferencesProvider);
  }

  public static SavedUserLocalStorageRepository newInstance(SharedPreferences preferences) {
    return new SavedUserLocalStorageRepository(preferences);
  }

  @Override
  public SavedUserLocalStorageRepository get() {
    return newInstance(preferencesProvider.get());
  }
}
