/*
 * Supplies a UserlineRestApi through the same-named DataModule method; get resolves Retrofit from
 * the stored provider, while the static method takes one directly.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.post.UserlineRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_UserlineRestApiProvider$data_releaseFactory implements Factory<UserlineRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_UserlineRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Returns a new factory each time; construction does nothing beyond storing the provider.
     */
    public static DataModule_UserlineRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_UserlineRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    public static UserlineRestApi userlineRestApiProvider$data_release(Retrofit retrofit) {
        UserlineRestApi userlineRestApiProvider$data_release = DataModule.userlineRestApiProvider$data_release(retrofit);
        // A null result raises NullPointerException here, with the fixed message naming the
        // non-@Nullable rule.
        Preconditions.checkNotNull(userlineRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return userlineRestApiProvider$data_release;
    }

    @Override
    public UserlineRestApi get() {
        // Nothing is kept between calls, so each get repeats both the provider lookup and the
        // module call.
        return userlineRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
