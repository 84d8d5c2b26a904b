/*
 * Supplies PostsRetrofitService objects. get() takes a Retrofit from the stored provider and
 * passes it to OldDataModule, which builds the service with Retrofit.create; the static method
 * adds a null check.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.net.posts.PostsRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OldDataModule_PostsRetrofitServiceProviderFactory implements Factory<PostsRetrofitService> {
    private final Provider<Retrofit> retrofitProvider;

    public OldDataModule_PostsRetrofitServiceProviderFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static OldDataModule_PostsRetrofitServiceProviderFactory create(Provider<Retrofit> provider) {
        return new OldDataModule_PostsRetrofitServiceProviderFactory(provider);
    }

    /**
     * Throws NullPointerException on a null service, so a caller with a Retrofit in hand gets a
     * usable object or an exception.
     */
    public static PostsRetrofitService postsRetrofitServiceProvider(Retrofit retrofit) {
        return Preconditions.checkNotNull(OldDataModule.postsRetrofitServiceProvider(retrofit));
    }

    @Override
    public PostsRetrofitService get() {
        // The Retrofit is fetched per call; the service is rebuilt each time.
        return postsRetrofitServiceProvider(this.retrofitProvider.get());
    }
}
