/*
 * Yields a String-keyed Cache whose values are Result over ProfileException and Profile, obtained
 * from UserDataModule and checked to be non-null before it is returned.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.domain.user.ProfileException;
import app.profiles.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_CacheProfileProvider$data_releaseFactory implements Factory<Cache<String, Result<ProfileException, Profile>>> {
  private static final UserDataModule_CacheProfileProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheProfileProvider$data_releaseFactory();

  @Override
  public Cache<String, Result<ProfileException, Profile>> get() {
    // Every get goes back to the module, since the factory stores no value of its own.
    return cacheProfileProvider$data_release();
  }

  public static UserDataModule_CacheProfileProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Result<ProfileException, Profile>> cacheProfileProvider$data_release(
      ) {
    Cache<String, Result<ProfileException, Profile>> provided = UserDataModule.cacheProfileProvider$data_release();
    // Fails fast with NullPointerException if the module hands back null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
