/*
 * Supplies FilterCategoryRestApi through Dagger's Factory interface by calling
 * filterCategoryRestApiProvider$data_release on a stored DataModule.Companion, with a Retrofit
 * fetched from the provider on each get().
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.category.FilterCategoryRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_Companion_FilterCategoryRestApiProvider$data_releaseFactory implements Factory<FilterCategoryRestApi> {
  /**
   * The same companion instance serves every get(); only the Retrofit is fetched anew for each
   * call.
   */
  private final DataModule.Companion module;

  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_FilterCategoryRestApiProvider$data_releaseFactory(
      DataModule.Companion module, 
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public FilterCategoryRestApi get() {
    return filterCategoryRestApiProvider$data_release(module, retrofitProvider.get());
  }

  public static DataModule_Companion_FilterCategoryRestApiProvider$data_releaseFactory create(
      DataModule.Companion module, 
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_FilterCategoryRestApiProvider$data_releaseFactory(module, retrofitProvider);
  }

  /**
   * Takes the companion explicitly, so it works without a factory object; a null result raises a
   * NullPointerException carrying the message below.
   */
  public static FilterCategoryRestApi filterCategoryRestApiProvider$data_release(
      DataModule.Companion instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.filterCategoryRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
