/*
 * Supplies the catalog-category filter cache, a Cache from String to Response<List<Category>,
 * Boolean>, through a Dagger Factory that holds one module instance and delegates to it.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import category.Category;
import app.model.Response;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory implements Factory<Cache<String, Response<List<Category>, Boolean>>> {
  /**
   * Stored as passed, with no null check; a null module only fails once get() calls into it.
   */
  private final UserDataModule.Companion module;

  public UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory(
      UserDataModule.Companion module) {
    this.module = module;
  }

  @Override
  public Cache<String, Response<List<Category>, Boolean>> get() {
    // Nothing is kept here, so each get() calls the module method again.
    return cacheFilterCatalogCategoriesProvider$data_release(module);
  }

  public static UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory create(
      UserDataModule.Companion module) {
    return new UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory(module);
  }

  public static Cache<String, Response<List<Category>, Boolean>> cacheFilterCatalogCategoriesProvider$data_release(
      UserDataModule.Companion instance) {
    // A null from the module becomes a NullPointerException carrying this message instead of a
    // null result.
    return Preconditions.checkNotNull(instance.cacheFilterCatalogCategoriesProvider$data_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
