package com.zenrizo.clean.data.wishlist;

import lm.c_2;

import rn.a_2;

/**
 * Holds the single WishlistRestApi dependency.
 */
public final class WishListApiRepository_Factory implements c_2<WishListApiRepository> {
   private final a_2<WishlistRestApi> restApiProvider;

   public WishListApiRepository_Factory(a_2<WishlistRestApi> restApiProvider) {
      this.restApiProvider = restApiProvider;
   }

   public static WishListApiRepository_Factory create(a_2<WishlistRestApi> restApiProvider) {
      return new WishListApiRepository_Factory(restApiProvider);
   }

   public static WishListApiRepository newInstance(WishlistRestApi restApi) {
      return new WishListApiRepository(restApi);
   }

   @Override
   public WishListApiRepository get() {
      // Builds a new WishListApiRepository per call and reads the rest API field again each time.
      return newInstance(restApiProvider.get());
   }
}
