/*
 * Produces RewardsApiRepository instances from a RewardsRestApi provider and a Moshi provider:
 * create wraps the providers, get resolves both and calls newInstance, which passes the REST API
 * first and Moshi second.
 */
package com.b21.feature.rewards.data;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsApiRepository_Factory implements Factory<RewardsApiRepository> {
  private final Provider<RewardsRestApi> restApiProvider;

  private final Provider<Moshi> moshiProvider;

  public RewardsApiRepository_Factory(Provider<RewardsRestApi> restApiProvider,
      Provider<Moshi> moshiProvider) {
    this.restApiProvider = restApiProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public RewardsApiRepository get() {
    // A new repository is built on every call; whether the API or Moshi object is shared is left
    // to the providers.
    return newInstance(restApiProvider.get(), moshiProvider.get());
  }

  public static RewardsApiRepository_Factory create(Provider<RewardsRestApi> restApiProvider,
      Provider<Moshi> moshiProvider) {
    return new RewardsApiRepository_Factory(restApiProvider, moshiProvider);
  }

  public static RewardsApiRepository newInstance(RewardsRestApi restApi, Moshi moshi) {
    return new RewardsApiRepository(restApi, moshi);
  }
}
