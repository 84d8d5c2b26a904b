/*
 * Supplies a String-keyed Cache of Response values pairing CatalogColor lists with a Boolean, read
 * from UserDataModule on each get and rejected if null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Response;
import com.zenrizo.core.model.colorfilter.CatalogColor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CachePostCatalogColorsProvider$data_releaseFactory implements Factory<Cache<String, Response<List<CatalogColor>, Boolean>>> {
  private static final UserDataModule_CachePostCatalogColorsProvider$data_releaseFactory INSTANCE = new UserDataModule_CachePostCatalogColorsProvider$data_releaseFactory();

  /**
   * There are no dependencies to resolve, so get just calls the static helper below.
   */
  @Override
  public Cache<String, Response<List<CatalogColor>, Boolean>> get() {
    return cachePostCatalogColorsProvider$data_release();
  }

  public static UserDataModule_CachePostCatalogColorsProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Response<List<CatalogColor>, Boolean>> cachePostCatalogColorsProvider$data_release(
      ) {
    Cache<String, Response<List<CatalogColor>, Boolean>> provided = UserDataModule.cachePostCatalogColorsProvider$data_release();
    // checkNotNull returns quietly for a non-null cache and throws NullPointerException with this
    // message otherwise, so the method never returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
