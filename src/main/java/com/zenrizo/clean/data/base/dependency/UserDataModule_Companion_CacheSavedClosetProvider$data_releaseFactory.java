/*
 * Provides the saved-closet cache from String keys to Response<Page<List<SavedCloset>>, Boolean>.
 * get() calls the static method, which calls UserDataModule.Companion and throws on a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import app.closet.SavedCloset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_Companion_CacheSavedClosetProvider$data_releaseFactory
    implements Factory<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> {
  public static UserDataModule_Companion_CacheSavedClosetProvider$data_releaseFactory create() {
    // create() returns the InstanceHolder singleton and takes no providers, since the module
    // method needs no inputs.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Page<List<SavedCloset>>, Boolean>> cacheSavedClosetProvider$data_release(
      ) {
    // A null result from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheSavedClosetProvider$data_release());
  }

  @Override
  public Cache<String, Response<Page<List<SavedCloset>>, Boolean>> get() {
    // No state is kept, so each call reaches the module anew.
    return cacheSavedClosetProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheSavedClosetProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheSavedClosetProvider$data_releaseFactory();
  }
}
