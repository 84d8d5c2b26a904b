/*
 * Supplies a String-keyed Cache of Response values over a Page of SavedCloset lists and a Boolean,
 * delegating to UserDataModule and refusing a null value.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Page;
import app.model.Response;
import app.closet.SavedCloset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheSavedClosetProvider$data_releaseFactory implements Factory<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> {
  /**
   * Single shared factory: it carries no fields, so one instance serves every create call.
   */
  private static final UserDataModule_CacheSavedClosetProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheSavedClosetProvider$data_releaseFactory();

  @Override
  public Cache<String, Response<Page<List<SavedCloset>>, Boolean>> get() {
    return cacheSavedClosetProvider$data_release();
  }

  public static UserDataModule_CacheSavedClosetProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  /**
   * Static entry point used both by get and by direct callers, so the null check applies on every
   * path.
   */
  public static Cache<String, Response<Page<List<SavedCloset>>, Boolean>> cacheSavedClosetProvider$data_release(
      ) {
    Cache<String, Response<Page<List<SavedCloset>>, Boolean>> provided = UserDataModule.cacheSavedClosetProvider$data_release();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
