/*
 * Makes SystemRestApi available through the Provider interface. Each get() first resolves a
 * Retrofit, then calls the module's companion method with it, and no result is kept between calls.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.system.SystemRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
   * Callable without a factory when a Retrofit is already at hand; the module's result must be
   * non-null, or NullPointerException is thrown.
   */
  public static SystemRestApi provideSystemRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideSystemRestApi$data_release(retrofit));
  }
}
