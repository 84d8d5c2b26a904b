/*
 * Dagger Factory for PostRestApi: get() obtains a Retrofit from the provider and delegates to the
 * static DataModule.postRestApiProvider$data_release, whose result may not be null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.PostRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_PostRestApiProvider$data_releaseFactory implements Factory<PostRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_PostRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Not cached: every call goes through the provider and the module method again.
   */
  @Override 
  public PostRestApi get() {
    return postRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_PostRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_PostRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null from the module makes checkNotNull throw a NullPointerException with this message.
   */
  public static PostRestApi postRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.postRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
