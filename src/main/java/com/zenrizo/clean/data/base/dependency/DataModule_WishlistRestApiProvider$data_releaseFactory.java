/*
 * Supplies a WishlistRestApi: get takes a Retrofit from the stored provider, calls
 * DataModule.wishlistRestApiProvider$data_release with it, and the result passes a non-null check
 * before it is returned.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.wishlist.WishlistRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_WishlistRestApiProvider$data_releaseFactory implements Factory<WishlistRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_WishlistRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Stores the provider only; the Retrofit is not resolved until get.
     */
    public static DataModule_WishlistRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_WishlistRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    public static WishlistRestApi wishlistRestApiProvider$data_release(Retrofit retrofit) {
        WishlistRestApi wishlistRestApiProvider$data_release = DataModule.wishlistRestApiProvider$data_release(retrofit);
        // Null from the module method ends in NullPointerException with this message rather than a
        // null binding.
        Preconditions.checkNotNull(wishlistRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return wishlistRestApiProvider$data_release;
    }

    @Override
    public WishlistRestApi get() {
        // Each call reruns the module method; this class keeps no instance.
        return wishlistRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
