/*
 * Provides a String-keyed Cache of Result values over Throwable and a Page of Product lists, drawn
 * from UserDataModule and checked against null.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Page;
import app.product.search.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class UserDataModule_CacheWishlistProductsProvider$data_releaseFactory implements Factory<Cache<String, Result<Throwable, Page<List<Product>>>>> {
  /**
   * One instance, built when the class loads and shared through create, because the factory keeps
   * no per-use state.
   */
  private static final UserDataModule_CacheWishlistProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheWishlistProductsProvider$data_releaseFactory();

  @Override
  public Cache<String, Result<Throwable, Page<List<Product>>>> get() {
    return cacheWishlistProductsProvider$data_release();
  }

  public static UserDataModule_CacheWishlistProductsProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Result<Throwable, Page<List<Product>>>> cacheWishlistProductsProvider$data_release(
      ) {
    Cache<String, Result<Throwable, Page<List<Product>>>> provided = UserDataModule.cacheWishlistProductsProvider$data_release();
    // A null return fails here with a NullPointerException rather than later at the point of use.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
