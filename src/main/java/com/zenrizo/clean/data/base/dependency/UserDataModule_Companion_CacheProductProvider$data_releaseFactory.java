/*
 * Provides the single-product cache of String keys to Response<Product, Boolean>, taken from
 * UserDataModule.Companion and null-checked before it is handed out.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.product.search.Product;

public final class UserDataModule_Companion_CacheProductProvider$data_releaseFactory
    implements Factory<Cache<String, Response<Product, Boolean>>> {
  public static UserDataModule_Companion_CacheProductProvider$data_releaseFactory create() {
    // Always returns the InstanceHolder instance, so create() never allocates.
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<Product, Boolean>> cacheProductProvider$data_release() {
    // The module result passes through checkNotNullFromProvides, which throws NullPointerException
    // rather than return null.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheProductProvider$data_release());
  }

  @Override
  public Cache<String, Response<Product, Boolean>> get() {
    // Delegates to the static method, so both routes behave alike.
    return cacheProductProvider$data_release();
  }

  private static final class InstanceHolder {
    private static final UserDataModule_Companion_CacheProductProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheProductProvider$data_releaseFactory();
  }
}
