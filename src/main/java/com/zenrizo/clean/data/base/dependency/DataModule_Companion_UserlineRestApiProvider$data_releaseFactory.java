/*
 * Builds UserlineRestApi instances on request. Each get() pulls a Retrofit from the held provider,
 * and the static method sends it to DataModule.Companion, which produces the API. No result is
 * stored here.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.post.UserlineRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_UserlineRestApiProvider$data_releaseFactory implements Factory<UserlineRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_Companion_UserlineRestApiProvider$data_releaseFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static DataModule_Companion_UserlineRestApiProvider$data_releaseFactory create(Provider<Retrofit> provider) {
        return new DataModule_Companion_UserlineRestApiProvider$data_releaseFactory(provider);
    }

    /**
     * Usable directly with a ready Retrofit; a null from the module raises NullPointerException
     * instead of being returned.
     */
    public static UserlineRestApi userlineRestApiProvider$data_release(Retrofit retrofit) {
        return Preconditions.checkNotNull(DataModule.Companion.userlineRestApiProvider$data_release(retrofit));
    }

    @Override
    public UserlineRestApi get() {
        // The Retrofit is fetched lazily, once per call to get().
        return userlineRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
