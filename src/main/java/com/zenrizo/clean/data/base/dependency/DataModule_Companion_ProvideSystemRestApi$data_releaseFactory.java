package com.zenrizo.clean.data.base.dependency;

import bs.Retrofit;

import com.zenrizo.clean.data.system.SystemRestApi;

import lm.Factory;
import lm.Preconditions;

import rn.Provider;

/**
 * Supplies SystemRestApi, not SystemInfoRestApi. Every get() fetches a Retrofit from the provider,
 * and nothing is held between calls.
 */
public final class DataModule_Companion_ProvideSystemRestApi$data_releaseFactory implements Factory<SystemRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProvideSystemRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemRestApi get() {
    return provideSystemRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ProvideSystemRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProvideSystemRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * Direct entry needing no factory instance. get() delegates here, so both routes build the API
   * identically.
   */
  public static SystemRestApi provideSystemRestApi$data_release(Retrofit retrofit) {
    return Preconditions.e(DataModule.Companion.provideSystemRestApi$data_release(retrofit));
  }
}
