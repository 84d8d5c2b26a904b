/*
 * Binds ForgotPasswordRestApi: get() pulls a Retrofit from the stored provider and passes it to
 * the module's companion method, whose return value is checked for null before it is handed out.
 * Nothing is cached, so each get() repeats both steps.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.auth.ForgotPasswordRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_RecoverPasswordRestApi$data_releaseFactory implements Factory<ForgotPasswordRestApi> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_RecoverPasswordRestApi$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ForgotPasswordRestApi get() {
    return recoverPasswordRestApi$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_RecoverPasswordRestApi$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_RecoverPasswordRestApi$data_releaseFactory(retrofitProvider);
  }

  /**
   * Also usable directly with an existing Retrofit, bypassing the provider.
   */
  public static ForgotPasswordRestApi recoverPasswordRestApi$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.recoverPasswordRestApi$data_release(retrofit));
  }
}
