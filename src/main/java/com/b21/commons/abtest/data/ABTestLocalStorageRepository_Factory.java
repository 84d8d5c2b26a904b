/*
 * Builds ABTestLocalStorageRepository for Dagger from SharedPreferences. get() asks the stored
 * provider for preferences on every call and passes them to newInstance, which constructs a new
 * repository each time.
 */
package com.b21.commons.abtest.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ABTestLocalStorageRepository_Factory implements Factory<ABTestLocalStorageRepository> {
  private final Provider<SharedPreferences> preferencesProvider;

  public ABTestLocalStorageRepository_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ABTestLocalStorageRepository get() {
    return newInstance(preferencesProvider.get());
  }

  public static ABTestLocalStorageRepository_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new ABTestLocalStorageRepository_Factory(preferencesProvider);
  }

  /**
   * Lets callers build the repository straight from a SharedPreferences they already hold, without
   * a provider.
   */
  public static ABTestLocalStorageRepository newInstance(SharedPreferences preferences) {
    return new ABTestLocalStorageRepository(preferences);
  }
}
