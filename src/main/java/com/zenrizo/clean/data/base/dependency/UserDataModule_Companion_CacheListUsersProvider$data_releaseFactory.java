/*
 * Supplies a cache from String keys to Response<Page<List<User>>, Boolean> by calling
 * UserDataModule.Companion and refusing a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.profiles.User;

public final class UserDataModule_Companion_CacheListUsersProvider$data_releaseFactory
    implements Factory<Cache<String, Response<Page<List<User>>, Boolean>>> {
  public static UserDataModule_Companion_CacheListUsersProvider$data_releaseFactory create() {
    // The factory needs no constructor arguments, so one instance from InstanceHolder serves all
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Page<List<User>>, Boolean>> cacheListUsersProvider$data_release(
      ) {
    // A null from the module method becomes a NullPointerException here, so the failure shows up
    // at the injection point rather than at the first use of the cache.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheListUsersProvider$data_release());
  }

  @Override
  public Cache<String, Response<Page<List<User>>, Boolean>> get() {
    // Nothing is stored between calls.
    return cacheListUsersProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheListUsersProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheListUsersProvider$data_releaseFactory();
  }
}
