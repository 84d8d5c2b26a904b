/*
 * Supplies a ForgotPasswordRestApi by taking a Retrofit from the injected provider and passing it
 * to DataModule.recoverPasswordRestApi$data_release, then refusing a null result. Callers either
 * build a factory with create and call get, or call the static method directly with a Retrofit
 * they already hold.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.auth.ForgotPasswordRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_RecoverPasswordRestApi$data_releaseFactory implements Factory<ForgotPasswordRestApi> {
    /**
     * Nothing is read from this provider until get runs, and it is asked again on every call.
     */
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_RecoverPasswordRestApi$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DataModule_RecoverPasswordRestApi$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_RecoverPasswordRestApi$data_releaseFactory(retrofitProvider);
    }

    public static ForgotPasswordRestApi recoverPasswordRestApi$data_release(Retrofit retrofit) {
        ForgotPasswordRestApi recoverPasswordRestApi$data_release = DataModule.recoverPasswordRestApi$data_release(retrofit);
        Preconditions.checkNotNull(recoverPasswordRestApi$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return recoverPasswordRestApi$data_release;
    }

    @Override
    public ForgotPasswordRestApi get() {
        return recoverPasswordRestApi$data_release(this.retrofitProvider.get());
    }
}
