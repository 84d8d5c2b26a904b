/*
 * Provides the wishlist cache of String keys to Result<Throwable, Page<List<Product>>> by calling
 * UserDataModule.Companion and refusing a null result before returning it.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.product.search.Product;

import result.Result;

public final class UserDataModule_Companion_CacheWishlistProductsProvider$data_releaseFactory
    implements Factory<Cache<String, Result<Throwable, Page<List<Product>>>>> {
  public static UserDataModule_Companion_CacheWishlistProductsProvider$data_releaseFactory create() {
    // Returns the InstanceHolder singleton, since no dependencies are needed to build it.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Result<Throwable, Page<List<Product>>>> cacheWishlistProductsProvider$data_release(
      ) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so every
    // value returned here is non-null.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheWishlistProductsProvider$data_release());
  }

  @Override
  public Cache<String, Result<Throwable, Page<List<Product>>>> get() {
    // Delegates to the static method on each call.
    return cacheWishlistProductsProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheWishlistProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheWishlistProductsProvider$data_releaseFactory();
  }
}
