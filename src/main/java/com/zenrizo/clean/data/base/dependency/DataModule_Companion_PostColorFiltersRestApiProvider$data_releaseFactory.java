/*
 * Dagger Factory that yields PostColorFiltersRestApi by calling the
 * postColorFiltersRestApiProvider$data_release instance method of a held DataModule.Companion,
 * passing it a Retrofit freshly taken from the provider.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.colorfilters.PostColorFiltersRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_Companion_PostColorFiltersRestApiProvider$data_releaseFactory implements Factory<PostColorFiltersRestApi> {
  /**
   * Receiver for the companion method; it is fixed at construction and shared by every call to
   * get().
   */
  private final DataModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_PostColorFiltersRestApiProvider$data_releaseFactory(
      DataModule.Companion module, 
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No result is cached, so each call goes through both the provider and the companion method.
   */
  @Override 
  public PostColorFiltersRestApi get() {
    return postColorFiltersRestApiProvider$data_release(module, retrofitProvider.get());
  }

  public static DataModule_Companion_PostColorFiltersRestApiProvider$data_releaseFactory create(
      DataModule.Companion module, 
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_PostColorFiltersRestApiProvider$data_releaseFactory(module, retrofitProvider);
  }

  /**
   * checkNotNull converts a null from the companion into a NullPointerException with this message.
   */
  public static PostColorFiltersRestApi postColorFiltersRestApiProvider$data_release(
      DataModule.Companion instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.postColorFiltersRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
