/*
 * Supplies the similar-products cache of String keys to Response<Page<List<Product>>, Boolean> by
 * forwarding to UserDataModule.Companion and checking the returned object for null.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.product.search.Product;

public final class UserDataModule_Companion_CacheSimilarProductsProvider$data_releaseFactory
    implements Factory<Cache<String, Response<Page<List<Product>>, Boolean>>> {
  public static UserDataModule_Companion_CacheSimilarProductsProvider$data_releaseFactory create() {
    // Every create() call yields the same instance from InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Page<List<Product>>, Boolean>> cacheSimilarProductsProvider$data_release(
      ) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheSimilarProductsProvider$data_release());
  }

  @Override
  public Cache<String, Response<Page<List<Product>>, Boolean>> get() {
    // get() delegates to the static method, so each call invokes the module method once more.
    return cacheSimilarProductsProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheSimilarProductsProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheSimilarProductsProvider$data_releaseFactory();
  }
}
