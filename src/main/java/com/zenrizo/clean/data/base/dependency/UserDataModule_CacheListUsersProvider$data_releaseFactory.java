/*
 * Builds nothing itself: it forwards to UserDataModule for a String-keyed Cache of Response over a
 * Page of User lists and a Boolean, then refuses a null value.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.profiles.User;
import app.model.Page;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheListUsersProvider$data_releaseFactory implements Factory<Cache<String, Response<Page<List<User>>, Boolean>>> {
  /**
   * Created once when the class loads; the factory holds no state, so every caller can share it.
   */
  private static final UserDataModule_CacheListUsersProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheListUsersProvider$data_releaseFactory();

  @Override
  public Cache<String, Response<Page<List<User>>, Boolean>> get() {
    return cacheListUsersProvider$data_release();
  }

  public static UserDataModule_CacheListUsersProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Response<Page<List<User>>, Boolean>> cacheListUsersProvider$data_release(
      ) {
    Cache<String, Response<Page<List<User>>, Boolean>> provided = UserDataModule.cacheListUsersProvider$data_release();
    // A null return stops here rather than propagating into injection.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
