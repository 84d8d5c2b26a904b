/*
 * Creates SystemInfoRestApi for injection from a Retrofit. The constructor only records the
 * Retrofit provider; get() resolves it each time and forwards the Retrofit to the module, so every
 * call to get() reaches the module method once.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.systeminfo.SystemInfoRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideSystemInfoRestApi$data_releaseFactory implements Factory<SystemInfoRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProvideSystemInfoRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SystemInfoRestApi get() {
    return provideSystemInfoRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ProvideSystemInfoRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProvideSystemInfoRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of a null
   * SystemInfoRestApi.
   */
  public static SystemInfoRestApi provideSystemInfoRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideSystemInfoRestApi$data_release(retrofit));
  }
}
