/*
 * Creates PostPriceFiltersRestApi instances for injection. The Retrofit provider passed to
 * create() is read only when get() runs, and the Retrofit it returns goes to the module's
 * companion method, whose result is null-checked before it is returned.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.filterprice.PostPriceFiltersRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_FilterPriceRestApiProvider$data_releaseFactory implements Factory<PostPriceFiltersRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_FilterPriceRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostPriceFiltersRestApi get() {
    // No memoization here: two get() calls mean two provider reads and two module calls.
    return filterPriceRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_FilterPriceRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_FilterPriceRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static PostPriceFiltersRestApi filterPriceRestApiProvider$data_release(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.filterPriceRestApiProvider$data_release(retrofit));
  }
}
