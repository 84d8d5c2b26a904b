/*
 * Turns a Retrofit from the injected provider into a ClosetRestApi by delegating to the module's
 * companion method. The Retrofit is fetched lazily, inside get(), and the factory holds no result.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.post.ClosetRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ClosetRestApiProvider$data_releaseFactory implements Factory<ClosetRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ClosetRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClosetRestApi get() {
    // Each call asks the Retrofit provider again and calls the module again; any caching lies in
    // the provider or in a wrapper around this factory.
    return closetRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ClosetRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ClosetRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static ClosetRestApi closetRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.closetRestApiProvider$data_release(retrofit));
  }
}
