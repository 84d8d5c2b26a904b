/*
 * Supplies Dagger with a String-keyed Cache of Result values over ClosetException and Closet by
 * calling a static UserDataModule method and rejecting a null result before it is handed out.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;
import userline.data.Closet;
import com.zenrizo.clean.domain.post.ClosetException;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_CacheClosetSingleProvider$data_releaseFactory implements Factory<Cache<String, Result<ClosetException, Closet>>> {
  /**
   * One shared instance is enough because the factory has no fields and takes no dependencies.
   */
  private static final UserDataModule_CacheClosetSingleProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheClosetSingleProvider$data_releaseFactory();

  @Override
  public Cache<String, Result<ClosetException, Closet>> get() {
    return cacheClosetSingleProvider$data_release();
  }

  public static UserDataModule_CacheClosetSingleProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Result<ClosetException, Closet>> cacheClosetSingleProvider$data_release(
      ) {
    Cache<String, Result<ClosetException, Closet>> provided = UserDataModule.cacheClosetSingleProvider$data_release();
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of reaching the class being injected.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
