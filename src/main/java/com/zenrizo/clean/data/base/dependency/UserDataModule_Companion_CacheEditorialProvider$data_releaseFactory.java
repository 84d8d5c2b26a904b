/*
 * Supplies the cache of String keys to Result<Throwable, List<Editorial>> values: get() forwards
 * to the static method, which calls UserDataModule.Companion and rejects a null return.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.editorial.Editorial;

import result.Result;

public final class UserDataModule_Companion_CacheEditorialProvider$data_releaseFactory
    implements Factory<Cache<String, Result<Throwable, List<Editorial>>>> {
  public static UserDataModule_Companion_CacheEditorialProvider$data_releaseFactory create() {
    // Returns one shared instance, since the class has no fields and so carries no state to share.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Result<Throwable, List<Editorial>>> cacheEditorialProvider$data_release(
      ) {
    // checkNotNullFromProvides throws NullPointerException on a null module result instead of
    // passing it on.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheEditorialProvider$data_release());
  }

  @Override
  public Cache<String, Result<Throwable, List<Editorial>>> get() {
    // Each call reaches the module method again, because this factory keeps no copy of the cache.
    return cacheEditorialProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheEditorialProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheEditorialProvider$data_releaseFactory();
  }
}
