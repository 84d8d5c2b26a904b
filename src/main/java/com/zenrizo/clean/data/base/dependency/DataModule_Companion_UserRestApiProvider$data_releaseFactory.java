/*
 * Supplies UserActionsRestApi objects. get() takes a Retrofit from the stored provider and passes
 * it through the static method to DataModule.Companion, which builds the API; nothing is kept
 * between calls.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.user.api.UserActionsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_UserRestApiProvider$data_releaseFactory implements Factory<UserActionsRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_Companion_UserRestApiProvider$data_releaseFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static DataModule_Companion_UserRestApiProvider$data_releaseFactory create(Provider<Retrofit> provider) {
        return new DataModule_Companion_UserRestApiProvider$data_releaseFactory(provider);
    }

    /**
     * A null result from the module ends in NullPointerException rather than a null
     * UserActionsRestApi.
     */
    public static UserActionsRestApi userRestApiProvider$data_release(Retrofit retrofit) {
        return Preconditions.checkNotNull(DataModule.Companion.userRestApiProvider$data_release(retrofit));
    }

    @Override
    public UserActionsRestApi get() {
        // The provider is asked for a Retrofit on every call and never at construction.
        return userRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
