/*
 * Builds SharedPrefsRepository objects for Dagger from a SharedPreferences provider; each get()
 * resolves the provider and passes the result to newInstance, so each call yields a new
 * repository.
 */
package com.zenrizo.clean.data.base;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsRepository_Factory implements Factory<SharedPrefsRepository> {
  private final Provider<SharedPreferences> sharePrefsProvider;

  public SharedPrefsRepository_Factory(Provider<SharedPreferences> sharePrefsProvider) {
    this.sharePrefsProvider = sharePrefsProvider;
  }

  @Override
  public SharedPrefsRepository get() {
    // Whether the same SharedPreferences instance comes back each time depends on the provider's
    // binding, not on this class.
    return newInstance(sharePrefsProvider.get());
  }

  public static SharedPrefsRepository_Factory create(
      Provider<SharedPreferences> sharePrefsProvider) {
    return new SharedPrefsRepository_Factory(sharePrefsProvider);
  }

  public static SharedPrefsRepository newInstance(SharedPreferences sharePrefs) {
    return new SharedPrefsRepository(sharePrefs);
  }
}
