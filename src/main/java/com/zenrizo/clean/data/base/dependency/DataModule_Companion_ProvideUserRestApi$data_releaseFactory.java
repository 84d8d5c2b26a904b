package com.zenrizo.clean.data.base.dependency;

import bs.Retrofit;

import com.zenrizo.clean.data.user.UserRestApi;

import lm.Factory;
import lm.Preconditions;

import rn.Provider;

/**
 * Supplies UserRestApi. The Retrofit provider is the only state, and it is asked again on each
 * get().
 */
public final class DataModule_Companion_ProvideUserRestApi$data_releaseFactory implements Factory<UserRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProvideUserRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRestApi get() {
    return provideUserRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ProvideUserRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProvideUserRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * Static so code holding a Retrofit can build the API without a factory. get() uses it too, so
   * both paths match.
   */
  public static UserRestApi provideUserRestApi$data_release(Retrofit retrofit) {
    return Preconditions.e(DataModule.Companion.provideUserRestApi$data_release(retrofit));
  }
}
