/*
 * Dagger Factory for FilterBrandRestApi that calls an instance method on a DataModule.Companion
 * object: get() combines the stored companion with a Retrofit from the provider and rejects a null
 * result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.filterbrand.FilterBrandRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_Companion_FilterBrandRestApiProvider$data_releaseFactory implements Factory<FilterBrandRestApi> {
  /**
   * Companion object whose filterBrandRestApiProvider$data_release method builds the API; it is
   * supplied once through create or the constructor and reused for every get().
   */
  private final DataModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_FilterBrandRestApiProvider$data_releaseFactory(
      DataModule.Companion module, 
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public FilterBrandRestApi get() {
    return filterBrandRestApiProvider$data_release(module, retrofitProvider.get());
  }

  public static DataModule_Companion_FilterBrandRestApiProvider$data_releaseFactory create(
      DataModule.Companion module, 
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_FilterBrandRestApiProvider$data_releaseFactory(module, retrofitProvider);
  }

  /**
   * A null from the companion method makes checkNotNull throw a NullPointerException carrying the
   * message below.
   */
  public static FilterBrandRestApi filterBrandRestApiProvider$data_release(
      DataModule.Companion instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.filterBrandRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
