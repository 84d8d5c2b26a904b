/*
 * Provides MyItemRestApi by handing a Retrofit to the module's companion method. Control runs from
 * create() or the constructor, to get(), to the static method, which can also be called directly
 * when a caller already holds a Retrofit.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.myitem.MyItemRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_MyItemRestApiProvider$data_releaseFactory implements Factory<MyItemRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_MyItemRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyItemRestApi get() {
    return myItemRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_MyItemRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_MyItemRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static MyItemRestApi myItemRestApiProvider$data_release(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null, keeping the binding non-null.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.myItemRestApiProvider$data_release(retrofit));
  }
}
