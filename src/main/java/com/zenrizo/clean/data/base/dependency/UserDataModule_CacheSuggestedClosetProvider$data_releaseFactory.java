/*
 * Supplies a String-keyed Cache of Response values over a Page of SavedCloset lists and a Boolean,
 * obtained through a different UserDataModule method than the saved-closet factory even though the
 * cache type is identical, and rejected if null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Page;
import app.model.Response;
import app.closet.SavedCloset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheSuggestedClosetProvider$data_releaseFactory implements Factory<Cache<String, Response<Page<List<SavedCloset>>, Boolean>>> {
  /**
   * Eagerly created shared instance that create returns.
   */
  private static final UserDataModule_CacheSuggestedClosetProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheSuggestedClosetProvider$data_releaseFactory();

  @Override
  public Cache<String, Response<Page<List<SavedCloset>>, Boolean>> get() {
    return cacheSuggestedClosetProvider$data_release();
  }

  public static UserDataModule_CacheSuggestedClosetProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Response<Page<List<SavedCloset>>, Boolean>> cacheSuggestedClosetProvider$data_release(
      ) {
    Cache<String, Response<Page<List<SavedCloset>>, Boolean>> provided = UserDataModule.cacheSuggestedClosetProvider$data_release();
    // A null from the module is turned into a NullPointerException with this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
