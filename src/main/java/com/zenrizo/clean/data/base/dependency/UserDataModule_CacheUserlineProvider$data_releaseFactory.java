/*
 * Supplies a String-keyed Cache whose values are Result over UserlineException and a Page of Post
 * lists; get calls the static helper, which asks UserDataModule and rejects null.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.domain.post.UserlineException;
import userline.data.Post;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheUserlineProvider$data_releaseFactory implements Factory<Cache<String, Result<UserlineException, Page<List<Post>>>>> {
  private static final UserDataModule_CacheUserlineProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheUserlineProvider$data_releaseFactory();

  /**
   * Nothing is stored, so each call repeats the module lookup.
   */
  @Override
  public Cache<String, Result<UserlineException, Page<List<Post>>>> get() {
    return cacheUserlineProvider$data_release();
  }

  public static UserDataModule_CacheUserlineProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Result<UserlineException, Page<List<Post>>>> cacheUserlineProvider$data_release(
      ) {
    Cache<String, Result<UserlineException, Page<List<Post>>>> provided = UserDataModule.cacheUserlineProvider$data_release();
    // Throws NullPointerException with this message on a null return, so callers never see null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
