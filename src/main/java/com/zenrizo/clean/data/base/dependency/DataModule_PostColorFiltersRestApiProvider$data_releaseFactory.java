/*
 * Produces PostColorFiltersRestApi for Dagger by passing a Retrofit from retrofitProvider to the
 * static DataModule.postColorFiltersRestApiProvider$data_release and refusing a null return.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.colorfilters.PostColorFiltersRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds a provider rather than a Retrofit, so the lookup waits until get() runs.
 */
public final class DataModule_PostColorFiltersRestApiProvider$data_releaseFactory implements Factory<PostColorFiltersRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_PostColorFiltersRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call repeats the lookup and the module call, with nothing cached here.
   */
  @Override 
  public PostColorFiltersRestApi get() {
    return postColorFiltersRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_PostColorFiltersRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_PostColorFiltersRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * checkNotNull throws a NullPointerException with the message below when the module returns
   * null.
   */
  public static PostColorFiltersRestApi postColorFiltersRestApiProvider$data_release(
      Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.postColorFiltersRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
