/*
 * Supplies ProductRestApi to Dagger by giving a Retrofit, read from the injected provider on each
 * get(), to the static DataModule.productRestApiProvider$data_release and rejecting null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.product.ProductRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProductRestApiProvider$data_releaseFactory implements Factory<ProductRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProductRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * No instance is stored, so repeated calls repeat the provider lookup and the module call.
   */
  @Override 
  public ProductRestApi get() {
    return productRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_ProductRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProductRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * Callable without a factory; a null module result raises a NullPointerException with the
   * message below.
   */
  public static ProductRestApi productRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.productRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
