/*
 * Supplies the catalog-color cache, a Cache from String to Response<List<CatalogColor>, Boolean>,
 * through a Dagger Factory that wraps one module instance and forwards each request to it.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.core.model.colorfilter.CatalogColor;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_Companion_CachePostCatalogColorsProvider$data_releaseFactory implements Factory<Cache<String, Response<List<CatalogColor>, Boolean>>> {
  private final UserDataModule.Companion module;

  /**
   * Only stores the module; create() is a static shortcut to this constructor.
   */
  public UserDataModule_Companion_CachePostCatalogColorsProvider$data_releaseFactory(
      UserDataModule.Companion module) {
    this.module = module;
  }

  @Override
  public Cache<String, Response<List<CatalogColor>, Boolean>> get() {
    // Each call reaches the module afresh, since this factory holds no result of its own.
    return cachePostCatalogColorsProvider$data_release(module);
  }

  public static UserDataModule_Companion_CachePostCatalogColorsProvider$data_releaseFactory create(
      UserDataModule.Companion module) {
    return new UserDataModule_Companion_CachePostCatalogColorsProvider$data_releaseFactory(module);
  }

  public static Cache<String, Response<List<CatalogColor>, Boolean>> cachePostCatalogColorsProvider$data_release(
      UserDataModule.Companion instance) {
    // checkNotNull turns a null cache from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.cachePostCatalogColorsProvider$data_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
