/*
 * Dagger Factory for SystemRestApi: get() asks the stored provider for a Retrofit and passes it to
 * the static DataModule.provideSystemRestApi$data_release, requiring a non-null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.system.SystemRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSystemRestApi$data_releaseFactory implements Factory<SystemRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideSystemRestApi$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The provider and the module are consulted again on each call, with no caching here.
   */
  @Override 
  public SystemRestApi get() {
    return provideSystemRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_ProvideSystemRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSystemRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null module result makes checkNotNull throw a NullPointerException with the message below.
   */
  public static SystemRestApi provideSystemRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.provideSystemRestApi$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
