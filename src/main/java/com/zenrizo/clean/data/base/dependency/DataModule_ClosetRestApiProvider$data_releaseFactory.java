/*
 * Dagger Factory producing ClosetRestApi: get() reads a Retrofit from retrofitProvider and
 * delegates to the static DataModule.closetRestApiProvider$data_release, which must not return
 * null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.ClosetRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ClosetRestApiProvider$data_releaseFactory implements Factory<ClosetRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ClosetRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call repeats the provider lookup and the module call, and the results are not stored.
   */
  @Override 
  public ClosetRestApi get() {
    return closetRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_ClosetRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ClosetRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * checkNotNull turns a null module result into a NullPointerException with the given message.
   */
  public static ClosetRestApi closetRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.closetRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
