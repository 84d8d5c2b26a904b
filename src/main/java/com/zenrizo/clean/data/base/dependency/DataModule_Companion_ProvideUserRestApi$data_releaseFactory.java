/*
 * Provides UserRestApi by turning the Retrofit from the stored provider into the API through the
 * module's companion method. Failures from the Retrofit provider or from the module surface from
 * get() unchanged.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.user.UserRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_ProvideUserRestApi$data_releaseFactory implements Factory<UserRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_ProvideUserRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserRestApi get() {
    // The provider is read on each call, so no Retrofit is requested until a UserRestApi is
    // actually needed.
    return provideUserRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_ProvideUserRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_ProvideUserRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null module result is rejected with NullPointerException rather than injected.
   */
  public static UserRestApi provideUserRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.provideUserRestApi$data_release(retrofit));
  }
}
