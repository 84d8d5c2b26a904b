/*
 * Provides SelfRestApi for injection: get() fetches a Retrofit from the stored provider, passes it
 * to the module's companion method and returns the non-null result. The factory stores no result
 * of its own.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.self.SelfRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_SelfRestApiProvider$data_releaseFactory implements Factory<SelfRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_SelfRestApiProvider$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SelfRestApi get() {
    return selfRestApiProvider$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_SelfRestApiProvider$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_SelfRestApiProvider$data_releaseFactory(retrofitProvider);
  }

  public static SelfRestApi selfRestApiProvider$data_release(Retrofit retrofit) {
    // Throws NullPointerException when the module yields null, so injected SelfRestApi values are
    // never null.
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.selfRestApiProvider$data_release(retrofit));
  }
}
