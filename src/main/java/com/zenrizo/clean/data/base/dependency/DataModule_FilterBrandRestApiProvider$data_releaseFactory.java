/*
 * Dagger Factory for FilterBrandRestApi backed by the static
 * DataModule.filterBrandRestApiProvider$data_release method, which is fed a Retrofit that get()
 * takes from the injected provider.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.filterbrand.FilterBrandRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_FilterBrandRestApiProvider$data_releaseFactory implements Factory<FilterBrandRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_FilterBrandRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call looks up the provider again and calls the module again, keeping no instance here.
   */
  @Override 
  public FilterBrandRestApi get() {
    return filterBrandRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_FilterBrandRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_FilterBrandRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * Throws a NullPointerException with the message below when the module method returns null.
   */
  public static FilterBrandRestApi filterBrandRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.filterBrandRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
