/*
 * Builds UserApiRepository objects from a UserActionsRestApi and a Moshi instance. create() keeps
 * the two providers, and get() resolves both on each call and hands them to newInstance(). Callers
 * that already hold both values can use newInstance() directly and skip the providers.
 */
package com.zenrizo.clean.data.user.api;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiRepository_Factory implements Factory<UserApiRepository> {
   private final Provider<UserActionsRestApi> restApiProvider;

   private final Provider<Moshi> moshiProvider;

   public UserApiRepository_Factory(Provider<UserActionsRestApi> restApiProvider,
           Provider<Moshi> moshiProvider) {
      this.restApiProvider = restApiProvider;
      this.moshiProvider = moshiProvider;
   }

   public static UserApiRepository_Factory create(Provider<UserActionsRestApi> restApiProvider,
      Provider<Moshi> moshiProvider) {
      return new UserApiRepository_Factory(restApiProvider, moshiProvider);
   }

   public static UserApiRepository newInstance(UserActionsRestApi restApi, Moshi moshi) {
      return new UserApiRepository(restApi, moshi);
   }

   @Override
   public UserApiRepository get() {
      // The providers are read in constructor order, first the REST API and then Moshi, and a new
      // repository is returned each time.
      return newInstance(restApiProvider.get(), moshiProvider.get());
   }
}
