/*
 * Gives Dagger a Cache keyed by kotlin Unit holding a Response of Preferences_v2 and a Boolean,
 * fetched from UserDataModule and null-checked.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.self.Preferences_v2;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;

/**
 * With Unit as the key type only one key value exists, so the cache is addressed through that
 * single key.
 */
public final class UserDataModule_CachePreferencesProvider$data_releaseFactory implements Factory<Cache<Unit, Response<Preferences_v2, Boolean>>> {
  private static final UserDataModule_CachePreferencesProvider$data_releaseFactory INSTANCE = new UserDataModule_CachePreferencesProvider$data_releaseFactory();

  @Override
  public Cache<Unit, Response<Preferences_v2, Boolean>> get() {
    return cachePreferencesProvider$data_release();
  }

  public static UserDataModule_CachePreferencesProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<Unit, Response<Preferences_v2, Boolean>> cachePreferencesProvider$data_release(
      ) {
    Cache<Unit, Response<Preferences_v2, Boolean>> provided = UserDataModule.cachePreferencesProvider$data_release();
    // A null from the module ends in a NullPointerException here.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
