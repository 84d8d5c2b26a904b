/*
 * Supplies a UserActionsRestApi by passing a Retrofit, from the stored provider or from the caller
 * of the static method, to DataModule.userRestApiProvider$data_release and rejecting null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.api.UserActionsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_UserRestApiProvider$data_releaseFactory implements Factory<UserActionsRestApi> {
    /**
     * Queried on every get, so each request may see a different Retrofit if the provider is
     * unscoped.
     */
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_UserRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DataModule_UserRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_UserRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    public static UserActionsRestApi userRestApiProvider$data_release(Retrofit retrofit) {
        UserActionsRestApi userRestApiProvider$data_release = DataModule.userRestApiProvider$data_release(retrofit);
        // Fails fast with NullPointerException on a null module result, so injection sites never
        // receive null.
        Preconditions.checkNotNull(userRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return userRestApiProvider$data_release;
    }

    @Override
    public UserActionsRestApi get() {
        return userRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
