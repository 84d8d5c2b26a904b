package com.zenrizo.clean.data.base.dependency;

import http.RetrofitClient;

import com.zenrizo.net.posts.PostsRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PostsRetrofitService via OldDataModule. This class can reach that module's
 * package-private methods because it shares its package.
 */
public final class OldDataModule_PostsRetrofitServiceProviderFactory implements Factory<PostsRetrofitService> {
    private final Provider<RetrofitClient> retrofitProvider;

    public OldDataModule_PostsRetrofitServiceProviderFactory(Provider<RetrofitClient> provider) {
        this.retrofitProvider = provider;
    }

    public static OldDataModule_PostsRetrofitServiceProviderFactory create(Provider<RetrofitClient> provider) {
        return new OldDataModule_PostsRetrofitServiceProviderFactory(provider);
    }

    public static PostsRetrofitService postsRetrofitServiceProvider(RetrofitClient retrofit) {
        return Preconditions.checkNotNull(OldDataModule.postsRetrofitServiceProvider(retrofit));
    }

    /**
     * A client is requested and create is called on every get(). No service instance is kept.
     */
    @Override
    public PostsRetrofitService get() {
        return postsRetrofitServiceProvider(this.retrofitProvider.get());
    }
}
