/*
 * Supplies the cache mapping String keys to Result<ProfileException, Profile>, built by
 * UserDataModule.Companion. The static method rejects a null return, and get() forwards to it.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.domain.user.ProfileException;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.profiles.Profile;

import result.Result;

public final class UserDataModule_Companion_CacheProfileProvider$data_releaseFactory
    implements Factory<Cache<String, Result<ProfileException, Profile>>> {
  public static UserDataModule_Companion_CacheProfileProvider$data_releaseFactory create() {
    // Hands back one shared instance, created lazily by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Result<ProfileException, Profile>> cacheProfileProvider$data_release(
      ) {
    // NullPointerException is thrown here if the module yields null, so no null cache reaches
    // dependants.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheProfileProvider$data_release());
  }

  @Override
  public Cache<String, Result<ProfileException, Profile>> get() {
    return cacheProfileProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheProfileProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheProfileProvider$data_releaseFactory();
  }
}
