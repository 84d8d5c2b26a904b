/*
 * Produces ClosetsRestApi instances from a Retrofit for injection. The factory holds only its
 * Retrofit provider; get() reads that provider and delegates to the module's companion method, so
 * any scoping comes from how the factory itself is wrapped.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.closet.ClosetsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_SaveClosetRestApiProvider$data_releaseFactory implements Factory<ClosetsRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_SaveClosetRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClosetsRestApi get() {
    return saveClosetRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_SaveClosetRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_SaveClosetRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static ClosetsRestApi saveClosetRestApiProvider$data_release(Retrofit retrofit) {
    // A module returning null triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.saveClosetRestApiProvider$data_release(retrofit));
  }
}
