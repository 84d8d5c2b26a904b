/*
 * Supplies the brand-filter cache, a Cache from String to Response<List<Brand>, Boolean>, as a
 * Dagger Factory built around one module instance.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import brand.Brand;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_Companion_CacheFilterBrandsProvider$data_releaseFactory implements Factory<Cache<String, Response<List<Brand>, Boolean>>> {
  private final UserDataModule.Companion module;

  public UserDataModule_Companion_CacheFilterBrandsProvider$data_releaseFactory(UserDataModule.Companion module) {
    this.module = module;
  }

  @Override
  public Cache<String, Response<List<Brand>, Boolean>> get() {
    // Keeps no copy of the cache, so every get() asks the module again; whether callers share one
    // cache depends on the module method.
    return cacheFilterBrandsProvider$data_release(module);
  }

  public static UserDataModule_Companion_CacheFilterBrandsProvider$data_releaseFactory create(UserDataModule.Companion module) {
    return new UserDataModule_Companion_CacheFilterBrandsProvider$data_releaseFactory(module);
  }

  public static Cache<String, Response<List<Brand>, Boolean>> cacheFilterBrandsProvider$data_release(
      UserDataModule.Companion instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(instance.cacheFilterBrandsProvider$data_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
