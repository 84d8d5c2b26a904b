/*
 * Wires ProductRestApi into the graph: the factory stores a Retrofit provider, and each get()
 * reads it and lets the module's companion method build the API. A null return is rejected.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.product.ProductRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProductRestApiProvider$data_releaseFactory implements Factory<ProductRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProductRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductRestApi get() {
    // The Retrofit provider is consulted on every call, so if it yields different Retrofit
    // objects, the APIs built here differ too.
    return productRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ProductRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProductRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static ProductRestApi productRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.productRestApiProvider$data_release(retrofit));
  }
}
