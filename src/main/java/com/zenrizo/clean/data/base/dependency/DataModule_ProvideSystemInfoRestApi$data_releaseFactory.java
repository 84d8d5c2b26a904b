/*
 * Produces SystemInfoRestApi through Dagger's Factory interface: get() pulls a Retrofit from the
 * provider and delegates to the static DataModule.provideSystemInfoRestApi$data_release, failing
 * on null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.systeminfo.SystemInfoRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideSystemInfoRestApi$data_releaseFactory implements Factory<SystemInfoRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Stores the provider, not a Retrofit, so nothing is resolved until get() is called.
   */
  public DataModule_ProvideSystemInfoRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * The resolution repeats on every call.
   */
  @Override 
  public SystemInfoRestApi get() {
    return provideSystemInfoRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_ProvideSystemInfoRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideSystemInfoRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null from the module method turns into a NullPointerException with this message.
   */
  public static SystemInfoRestApi provideSystemInfoRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.provideSystemInfoRestApi$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
