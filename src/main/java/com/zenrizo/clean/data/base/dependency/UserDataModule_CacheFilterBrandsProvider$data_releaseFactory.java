/*
 * Hands Dagger a String-keyed Cache of Response values over Brand lists and a Boolean, obtained
 * from UserDataModule and guarded against null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Response;
import brand.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheFilterBrandsProvider$data_releaseFactory implements Factory<Cache<String, Response<List<Brand>, Boolean>>> {
  private static final UserDataModule_CacheFilterBrandsProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheFilterBrandsProvider$data_releaseFactory();

  @Override
  public Cache<String, Response<List<Brand>, Boolean>> get() {
    return cacheFilterBrandsProvider$data_release();
  }

  /**
   * Always returns the same preallocated instance; no new factory is built per call.
   */
  public static UserDataModule_CacheFilterBrandsProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Response<List<Brand>, Boolean>> cacheFilterBrandsProvider$data_release(
      ) {
    Cache<String, Response<List<Brand>, Boolean>> provided = UserDataModule.cacheFilterBrandsProvider$data_release();
    // Passing null onward would break the non-null contract of this binding, so it fails at this
    // point instead.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
