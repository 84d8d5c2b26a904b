/*
 * Provides FilterCategoryRestApi as a Dagger Factory: get() asks retrofitProvider for a Retrofit
 * and passes it to the static DataModule.filterCategoryRestApiProvider$data_release, failing on a
 * null result.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.category.FilterCategoryRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_FilterCategoryRestApiProvider$data_releaseFactory implements Factory<FilterCategoryRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_FilterCategoryRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is remembered between calls, so each one triggers a fresh provider lookup and module
   * call.
   */
  @Override 
  public FilterCategoryRestApi get() {
    return filterCategoryRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_FilterCategoryRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_FilterCategoryRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * Usable directly with an existing Retrofit; checkNotNull throws a NullPointerException if the
   * module hands back null.
   */
  public static FilterCategoryRestApi filterCategoryRestApiProvider$data_release(
      Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.filterCategoryRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
