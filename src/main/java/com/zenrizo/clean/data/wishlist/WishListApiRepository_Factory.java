/*
 * Builds WishListApiRepository objects from a single WishlistRestApi. create() wraps the provider,
 * and get() resolves it and builds a new repository through newInstance().
 */
package com.zenrizo.clean.data.wishlist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishListApiRepository_Factory implements Factory<WishListApiRepository> {
   private final Provider<WishlistRestApi> restApiProvider;

   public WishListApiRepository_Factory(Provider<WishlistRestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   public static WishListApiRepository_Factory create(Provider<WishlistRestApi> restApiProvider) {
      return new WishListApiRepository_Factory(restApiProvider);
   }

   public static WishListApiRepository newInstance(WishlistRestApi restApi) {
      return new WishListApiRepository(restApi);
   }

   @Override
   public WishListApiRepository get() {
      // The provider is consulted on every call, so the REST API instance is shared only if its
      // binding is scoped.
      return newInstance(restApiProvider.get());
   }
}
