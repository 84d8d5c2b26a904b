/*
 * Supplies SelfLocalStorageRepository objects through Dagger's Factory interface. get() pulls an
 * Android SharedPreferences from the provider and passes it to newInstance, which calls the
 * constructor and gives a new repository per call.
 */
package com.zenrizo.clean.data.self;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfLocalStorageRepository_Factory
    implements Factory<SelfLocalStorageRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SelfLocalStorageRepository_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static SelfLocalStorageRepository_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SelfLocalStorageRepository_Factory(preferencesProvider);
  }

  public static SelfLocalStorageRepository newInstance(SharedPreferences preferences) {
    return new SelfLocalStorageRepository(preferences);
  }

  @Override
  public SelfLocalStorageRepository get() {
    // The provider is called on every get(), so which instance comes back depends on how it is
    // bound.
    return newInstance(preferencesProvider.get());
  }
}
