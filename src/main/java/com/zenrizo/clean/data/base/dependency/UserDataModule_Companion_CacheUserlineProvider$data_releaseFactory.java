/*
 * Supplies the userline cache mapping String keys to Result<UserlineException, Page<List<Post>>>
 * values, obtained from UserDataModule.Companion. The static method guards against a null return,
 * and get() forwards to it.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.domain.post.UserlineException;

import userline.data.Post;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import result.Result;

public final class UserDataModule_Companion_CacheUserlineProvider$data_releaseFactory
    implements Factory<Cache<String, Result<UserlineException, Page<List<Post>>>>> {
  public static UserDataModule_Companion_CacheUserlineProvider$data_releaseFactory create() {
    // Returns a shared instance, since the factory holds no fields.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Result<UserlineException, Page<List<Post>>>> cacheUserlineProvider$data_release(
      ) {
    // A null from the module surfaces as NullPointerException at this call.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheUserlineProvider$data_release());
  }

  @Override
  public Cache<String, Result<UserlineException, Page<List<Post>>>> get() {
    // No copy is stored, so repeat calls go back to the module.
    return cacheUserlineProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheUserlineProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheUserlineProvider$data_releaseFactory();
  }
}
