package com.zenrizo.clean.data.base.dependency;

import bs.Retrofit;

import com.zenrizo.clean.data.rewards.BalanceRestApi;

import lm.Factory;
import lm.Preconditions;

import rn.Provider;

/**
 * Supplies BalanceRestApi. The Retrofit is fetched from its provider on every get(), and this
 * factory keeps no API object.
 */
public final class DataModule_Companion_BalanceApiRest$data_releaseFactory implements Factory<BalanceRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_BalanceApiRest$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BalanceRestApi get() {
    return balanceApiRest$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_BalanceApiRest$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_BalanceApiRest$data_releaseFactory(retrofitProvider);
  }

  /**
   * Static so that code already holding a Retrofit can skip the factory. get() uses it too, so
   * both paths match.
   */
  public static BalanceRestApi balanceApiRest$data_release(Retrofit retrofit) {
    return Preconditions.e(DataModule.Companion.balanceApiRest$data_release(retrofit));
  }
}
