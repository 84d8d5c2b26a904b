/*
 * Supplies a SearchProductRestApi through the same-named DataModule method, with a non-null check
 * on the result; the Retrofit comes from the stored provider when get is used.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.product.SearchProductRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_SearchProductRestApiProvider$data_releaseFactory implements Factory<SearchProductRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_SearchProductRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DataModule_SearchProductRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_SearchProductRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    /**
     * Path for callers that already hold a Retrofit; it skips the provider but applies the same
     * null check, so both paths fail alike.
     */
    public static SearchProductRestApi searchProductRestApiProvider$data_release(Retrofit retrofit) {
        SearchProductRestApi searchProductRestApiProvider$data_release = DataModule.searchProductRestApiProvider$data_release(retrofit);
        Preconditions.checkNotNull(searchProductRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return searchProductRestApiProvider$data_release;
    }

    @Override
    public SearchProductRestApi get() {
        // The factory keeps no result, so every call fetches Retrofit again and reruns the module
        // method.
        return searchProductRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
