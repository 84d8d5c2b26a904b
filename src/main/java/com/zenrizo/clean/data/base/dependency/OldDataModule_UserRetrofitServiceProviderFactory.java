/*
 * Provides UserRetrofitService objects. get() asks the held provider for a Retrofit and hands it
 * to OldDataModule, which calls Retrofit.create; the result is checked for null before it is
 * returned.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.net.users.UserRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDataModule_UserRetrofitServiceProviderFactory implements Factory<UserRetrofitService> {
    private final Provider<Retrofit> retrofitProvider;

    public OldDataModule_UserRetrofitServiceProviderFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static OldDataModule_UserRetrofitServiceProviderFactory create(Provider<Retrofit> provider) {
        return new OldDataModule_UserRetrofitServiceProviderFactory(provider);
    }

    /**
     * Direct path for an existing Retrofit; null from OldDataModule raises NullPointerException.
     */
    public static UserRetrofitService userRetrofitServiceProvider(Retrofit retrofit) {
        return Preconditions.checkNotNull(OldDataModule.userRetrofitServiceProvider(retrofit));
    }

    @Override
    public UserRetrofitService get() {
        // Nothing is cached here, so each call builds a fresh service.
        return userRetrofitServiceProvider(this.retrofitProvider.get());
    }
}
