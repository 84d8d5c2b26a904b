/*
 * Provides WishlistRestApi objects. get() asks the held provider for a Retrofit and routes it
 * through the static method into DataModule.Companion, which creates the API; each call repeats
 * this without caching.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.wishlist.WishlistRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_WishlistRestApiProvider$data_releaseFactory implements Factory<WishlistRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_Companion_WishlistRestApiProvider$data_releaseFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static DataModule_Companion_WishlistRestApiProvider$data_releaseFactory create(Provider<Retrofit> provider) {
        return new DataModule_Companion_WishlistRestApiProvider$data_releaseFactory(provider);
    }

    /**
     * Fails with NullPointerException if DataModule.Companion hands back null, so a returned
     * WishlistRestApi is always non-null.
     */
    public static WishlistRestApi wishlistRestApiProvider$data_release(Retrofit retrofit) {
        return Preconditions.checkNotNull(DataModule.Companion.wishlistRestApiProvider$data_release(retrofit));
    }

    @Override
    public WishlistRestApi get() {
        // Retrofit is requested here, not when the factory is built.
        return wishlistRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
