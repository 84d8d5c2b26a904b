/*
 * Builds CatalogCategoryRestApi objects on demand from whatever Retrofit the supplied provider
 * returns. create() and the constructor only store the provider, so no Retrofit is requested until
 * get() runs, and building the API itself happens in the module's companion method.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.category.CatalogCategoryRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_CatalogCategoryRestApiProvider$data_releaseFactory implements Factory<CatalogCategoryRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_CatalogCategoryRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CatalogCategoryRestApi get() {
    return catalogCategoryRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_CatalogCategoryRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_CatalogCategoryRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * Shared by get() and direct callers; a null from the module fails fast with
   * NullPointerException.
   */
  public static CatalogCategoryRestApi catalogCategoryRestApiProvider$data_release(
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.catalogCategoryRestApiProvider$data_release(retrofit));
  }
}
