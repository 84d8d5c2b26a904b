/*
 * Provides the suggested-closet cache, mapping String keys to Response<Page<List<SavedCloset>>,
 * Boolean>, taken from UserDataModule.Companion and null-checked.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import app.closet.SavedCloset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_Companion_CacheSuggestedClosetProvider$data_releaseFactory
    implements Factory<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> {
  public static UserDataModule_Companion_CacheSuggestedClosetProvider$data_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Page<List<SavedCloset>>, Boolean>> cacheSuggestedClosetProvider$data_release(
      ) {
    // Throws NullPointerException rather than return a null cache.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheSuggestedClosetProvider$data_release());
  }

  @Override
  public Cache<String, Response<Page<List<SavedCloset>>, Boolean>> get() {
    return cacheSuggestedClosetProvider$data_release();
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialized on first access, so INSTANCE is built once.
     */
    private static final UserDataModule_Companion_CacheSuggestedClosetProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheSuggestedClosetProvider$data_releaseFactory();
  }
}
