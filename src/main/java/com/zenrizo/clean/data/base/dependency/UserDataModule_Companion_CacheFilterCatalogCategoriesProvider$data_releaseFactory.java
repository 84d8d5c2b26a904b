package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.shared.model.category.CatalogCategory;
import com.zenrizo.core.model.common.DataWithFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

/**
 * Dagger factory for the catalog-category filter cache. Nothing here stores the result, so each
 * get() calls the module method again.
 */
public final class UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory implements Factory<Cache<String, DataWithFlag<List<CatalogCategory>, Boolean>>> {
  private final UserDataModule.Companion module;

  public UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory(
      UserDataModule.Companion module) {
    this.module = module;
  }

  @Override
  public Cache<String, DataWithFlag<List<CatalogCategory>, Boolean>> get() {
    return cacheFilterCatalogCategoriesProvider$data_release(module);
  }

  public static UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory create(
      UserDataModule.Companion module) {
    return new UserDataModule_Companion_CacheFilterCatalogCategoriesProvider$data_releaseFactory(module);
  }

  public static Cache<String, DataWithFlag<List<CatalogCategory>, Boolean>> cacheFilterCatalogCategoriesProvider$data_release(
      UserDataModule.Companion instance) {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null from this path.
    return Preconditions.checkNotNull(instance.cacheFilterCatalogCategoriesProvider$data_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
