/*
 * Supplies DiscoverRestApi objects by passing a Retrofit from the injected provider to the
 * module's companion method and checking the result for null. The factory keeps only the provider,
 * so it is cheap to create and does no work until get().
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.discover.DiscoverRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideDiscoverRestApi$data_releaseFactory implements Factory<DiscoverRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProvideDiscoverRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DiscoverRestApi get() {
    // Delegates to the static method so the module call and the null check live in one place.
    return provideDiscoverRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ProvideDiscoverRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProvideDiscoverRestApi$data_releaseFactory(retrofitProvider);
  }

  public static DiscoverRestApi provideDiscoverRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideDiscoverRestApi$data_release(retrofit));
  }
}
