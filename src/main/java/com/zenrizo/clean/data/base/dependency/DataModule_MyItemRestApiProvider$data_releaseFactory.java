/*
 * Dagger Factory for MyItemRestApi: get() draws a Retrofit from the stored provider and hands it
 * to the static DataModule.myItemRestApiProvider$data_release, whose result is checked for null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.myitem.MyItemRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_MyItemRestApiProvider$data_releaseFactory implements Factory<MyItemRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_MyItemRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The lookup and the module call repeat on every invocation, and this factory holds no built
   * instance.
   */
  @Override 
  public MyItemRestApi get() {
    return myItemRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_MyItemRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_MyItemRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null module result becomes a NullPointerException carrying the message below.
   */
  public static MyItemRestApi myItemRestApiProvider$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.myItemRestApiProvider$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
