/*
 * Dagger Factory for DiscoverRestApi: get() takes a Retrofit from retrofitProvider and hands it to
 * the static DataModule.provideDiscoverRestApi$data_release, rejecting a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.discover.DiscoverRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideDiscoverRestApi$data_releaseFactory implements Factory<DiscoverRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideDiscoverRestApi$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call fetches from the provider and calls the module method anew, and nothing is kept
   * between calls.
   */
  @Override 
  public DiscoverRestApi get() {
    return provideDiscoverRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_ProvideDiscoverRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideDiscoverRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * checkNotNull throws a NullPointerException carrying the message below if the module returns
   * null.
   */
  public static DiscoverRestApi provideDiscoverRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.provideDiscoverRestApi$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
