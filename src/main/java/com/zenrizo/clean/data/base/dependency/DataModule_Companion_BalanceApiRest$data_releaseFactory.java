/*
 * Provides a BalanceRestApi to the injector by turning a Retrofit into the API through the
 * module's companion method. get() reads the Retrofit provider on every call and caches nothing,
 * so any reuse depends on how this factory is wrapped.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.rewards.BalanceRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
   * Usable without a factory instance; a null result from the module throws NullPointerException
   * here.
   */
  public static BalanceRestApi balanceApiRest$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.balanceApiRest$data_release(retrofit));
  }
}
