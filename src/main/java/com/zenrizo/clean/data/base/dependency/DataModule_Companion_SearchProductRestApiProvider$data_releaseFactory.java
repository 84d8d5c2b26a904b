/*
 * Supplies SearchProductRestApi by resolving a Retrofit and handing it to the module's companion
 * method. create() merely wraps the provider and defers any Retrofit lookup until get(), and each
 * get() performs a fresh lookup and module call.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.product.SearchProductRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_SearchProductRestApiProvider$data_releaseFactory implements Factory<SearchProductRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_SearchProductRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchProductRestApi get() {
    return searchProductRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_SearchProductRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_SearchProductRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static SearchProductRestApi searchProductRestApiProvider$data_release(Retrofit retrofit) {
    // Shared by get() and any direct caller; it throws NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.searchProductRestApiProvider$data_release(retrofit));
  }
}
