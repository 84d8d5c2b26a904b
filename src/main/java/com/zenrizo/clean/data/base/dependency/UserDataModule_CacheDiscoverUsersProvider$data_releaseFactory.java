/*
 * Supplies Dagger with a Cache keyed by kotlin Unit that holds a Response over a Page of
 * UserAndPosts lists and a Boolean, taken from UserDataModule and checked for null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.profiles.UserAndPosts;
import app.model.Page;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import kotlin.Unit;

/**
 * The Unit key type has a single value, so callers of this cache have exactly one key to use.
 */
public final class UserDataModule_CacheDiscoverUsersProvider$data_releaseFactory implements Factory<Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>>> {
  private static final UserDataModule_CacheDiscoverUsersProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheDiscoverUsersProvider$data_releaseFactory();

  @Override
  public Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> get() {
    // No result is kept here, so each get call asks the module again.
    return cacheDiscoverUsersProvider$data_release();
  }

  public static UserDataModule_CacheDiscoverUsersProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> cacheDiscoverUsersProvider$data_release(
      ) {
    Cache<Unit, Response<Page<List<UserAndPosts>>, Boolean>> provided = UserDataModule.cacheDiscoverUsersProvider$data_release();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
