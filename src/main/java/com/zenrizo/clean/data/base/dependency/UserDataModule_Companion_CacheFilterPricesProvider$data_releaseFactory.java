/*
 * Hands out the cache mapping String keys to Response<PriceFilter, Boolean>, obtained from
 * UserDataModule.Companion through the static method and checked for null before return.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pricefilter.PriceFilter;

public final class UserDataModule_Companion_CacheFilterPricesProvider$data_releaseFactory
    implements Factory<Cache<String, Response<PriceFilter, Boolean>>> {
  public static UserDataModule_Companion_CacheFilterPricesProvider$data_releaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Cache<String, Response<PriceFilter, Boolean>> cacheFilterPricesProvider$data_release(
      ) {
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.cacheFilterPricesProvider$data_release());
  }

  @Override
  public Cache<String, Response<PriceFilter, Boolean>> get() {
    // get() and the static method give the same result, and the static form can be called without
    // a factory object.
    return cacheFilterPricesProvider$data_release();
  }

  private static final class InstanceHolder {
    /**
     * The JVM builds INSTANCE once, when create() first touches InstanceHolder, so no instance
     * exists before that.
     */
    private static final UserDataModule_Companion_CacheFilterPricesProvider$data_releaseFactory INSTANCE = new UserDataModule_Companion_CacheFilterPricesProvider$data_releaseFactory();
  }
}
