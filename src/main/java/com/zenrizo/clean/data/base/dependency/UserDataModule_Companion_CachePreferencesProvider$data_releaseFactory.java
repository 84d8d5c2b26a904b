/*
 * Provides the preferences cache, keyed by kotlin.Unit and holding Response<Preferences_v2,
 * Boolean>, by delegating to UserDataModule.Companion and null-checking the result.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.self.Preferences_v2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

public final class UserDataModule_Companion_CachePreferencesProvider$data_releaseFactory
    implements Factory<Cache<Unit, Response<Preferences_v2, Boolean>>> {
  public static UserDataModule_Companion_CachePreferencesProvider$data_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cache<Unit, Response<Preferences_v2, Boolean>> cachePreferencesProvider$data_release(
      ) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cachePreferencesProvider$data_release());
  }

  @Override
  public Cache<Unit, Response<Preferences_v2, Boolean>> get() {
    // Each get() asks the module again.
    return cachePreferencesProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CachePreferencesProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CachePreferencesProvider$data_releaseFactory();
  }
}
