/*
 * Provides a String-keyed Cache of Response values over a Page of Product lists and a Boolean,
 * taken from UserDataModule and null-checked each time get runs.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Page;
import app.model.Response;
import app.product.search.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheSimilarProductsProvider$data_releaseFactory implements Factory<Cache<String, Response<Page<List<Product>>, Boolean>>> {
  private static final UserDataModule_CacheSimilarProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheSimilarProductsProvider$data_releaseFactory();

  /**
   * No inputs are needed, so get simply forwards to the static method.
   */
  @Override
  public Cache<String, Response<Page<List<Product>>, Boolean>> get() {
    return cacheSimilarProductsProvider$data_release();
  }

  public static UserDataModule_CacheSimilarProductsProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Response<Page<List<Product>>, Boolean>> cacheSimilarProductsProvider$data_release(
      ) {
    Cache<String, Response<Page<List<Product>>, Boolean>> provided = UserDataModule.cacheSimilarProductsProvider$data_release();
    // If the module returns null, a NullPointerException with this message is thrown and no cache
    // is handed out.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
