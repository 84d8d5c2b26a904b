/*
 * Dagger Factory for CatalogCategoryRestApi: on every get() it obtains a Retrofit from the
 * injected provider and forwards it to DataModule.catalogCategoryRestApiProvider$data_release,
 * refusing a null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.category.CatalogCategoryRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_CatalogCategoryRestApiProvider$data_releaseFactory implements Factory<CatalogCategoryRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_CatalogCategoryRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The provider is consulted on each call rather than once in the constructor, so this factory
   * holds no built instance.
   */
  @Override 
  public CatalogCategoryRestApi get() {
    return catalogCategoryRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_CatalogCategoryRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_CatalogCategoryRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * Public and static so callers can run the module method without a factory; a null from the
   * module ends in a NullPointerException.
   */
  public static CatalogCategoryRestApi catalogCategoryRestApiProvider$data_release(
      Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.catalogCategoryRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
