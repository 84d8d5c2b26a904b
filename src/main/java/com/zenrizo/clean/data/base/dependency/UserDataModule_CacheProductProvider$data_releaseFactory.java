/*
 * Provides a String-keyed Cache of Response values over a single Product and a Boolean by calling
 * UserDataModule and rejecting null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.cache.Cache;
import app.model.Response;
import app.product.search.Product;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_CacheProductProvider$data_releaseFactory implements Factory<Cache<String, Response<Product, Boolean>>> {
  private static final UserDataModule_CacheProductProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheProductProvider$data_releaseFactory();

  @Override
  public Cache<String, Response<Product, Boolean>> get() {
    return cacheProductProvider$data_release();
  }

  /**
   * Returns the eagerly built INSTANCE, so repeated calls give the identical object.
   */
  public static UserDataModule_CacheProductProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Response<Product, Boolean>> cacheProductProvider$data_release(
      ) {
    Cache<String, Response<Product, Boolean>> provided = UserDataModule.cacheProductProvider$data_release();
    // Guarding here turns a null from the module into an immediate NullPointerException with this
    // message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
