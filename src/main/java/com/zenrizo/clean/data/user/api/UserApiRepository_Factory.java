package com.zenrizo.clean.data.user.api;

import com.squareup.moshi.Moshi;

import lm.c_2;

import rn.a_2;

/**
 * Builds a UserApiRepository from the two stored fields; this factory keeps no built instance.
 */
public final class UserApiRepository_Factory implements c_2<UserApiRepository> {
   private final a_2<UserActionsRestApi> restApiProvider;

   private final a_2<Moshi> moshiProvider;

   public UserApiRepository_Factory(a_2<UserActionsRestApi> restApiProvider,
           a_2<Moshi> moshiProvider) {
      this.restApiProvider = restApiProvider;
      this.moshiProvider = moshiProvider;
   }

   public static UserApiRepository_Factory create(a_2<UserActionsRestApi> restApiProvider,
      a_2<Moshi> moshiProvider) {
      return new UserApiRepository_Factory(restApiProvider, moshiProvider);
   }

   public static UserApiRepository newInstance(UserActionsRestApi restApi, Moshi moshi) {
      return new UserApiRepository(restApi, moshi);
   }

   @Override
   public UserApiRepository get() {
      // Each call makes a new repository and reads both fields again, rest API first, then Moshi.
      return newInstance(restApiProvider.get(), moshiProvider.get());
   }
}
