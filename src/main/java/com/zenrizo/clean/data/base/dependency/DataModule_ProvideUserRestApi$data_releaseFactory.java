/*
 * Provides UserRestApi as a Dagger Factory by handing a Retrofit from the injected provider to the
 * static DataModule.provideUserRestApi$data_release and rejecting a null return.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.UserRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideUserRestApi$data_releaseFactory implements Factory<UserRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideUserRestApi$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call repeats the provider lookup and the module call, and no instance is held.
   */
  @Override 
  public UserRestApi get() {
    return provideUserRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_ProvideUserRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideUserRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * checkNotNull raises a NullPointerException with this message when the module returns null.
   */
  public static UserRestApi provideUserRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.provideUserRestApi$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
