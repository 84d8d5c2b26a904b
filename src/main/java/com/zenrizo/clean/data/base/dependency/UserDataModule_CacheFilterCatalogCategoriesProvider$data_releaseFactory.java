/*
 * Provides a String-keyed Cache of Response values over Category lists and a Boolean; get routes
 * through the static method, which calls UserDataModule and checks that the result is not null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Response;
import category.Category;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheFilterCatalogCategoriesProvider$data_releaseFactory implements Factory<Cache<String, Response<List<Category>, Boolean>>> {
  private static final UserDataModule_CacheFilterCatalogCategoriesProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheFilterCatalogCategoriesProvider$data_releaseFactory();

  @Override
  public Cache<String, Response<List<Category>, Boolean>> get() {
    return cacheFilterCatalogCategoriesProvider$data_release();
  }

  public static UserDataModule_CacheFilterCatalogCategoriesProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  /**
   * Callable without a factory instance, so code that wants the value directly can skip get and
   * the singleton.
   */
  public static Cache<String, Response<List<Category>, Boolean>> cacheFilterCatalogCategoriesProvider$data_release(
      ) {
    Cache<String, Response<List<Category>, Boolean>> provided = UserDataModule.cacheFilterCatalogCategoriesProvider$data_release();
    // Throws NullPointerException with this message when the module returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
