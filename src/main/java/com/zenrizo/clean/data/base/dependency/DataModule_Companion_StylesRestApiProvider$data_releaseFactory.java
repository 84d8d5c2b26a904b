package com.zenrizo.clean.data.base.dependency;

import http.RetrofitClient;

import com.zenrizo.clean.data.user.StylesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StylesRestApi built from a RetrofitClient. Nothing is cached, so every get() fetches a
 * client and calls the module again.
 */
public final class DataModule_Companion_StylesRestApiProvider$data_releaseFactory implements Factory<StylesRestApi> {
    private final Provider<RetrofitClient> retrofitProvider;

    /**
     * A null provider is accepted here and fails only at get(), with a NullPointerException.
     */
    public DataModule_Companion_StylesRestApiProvider$data_releaseFactory(Provider<RetrofitClient> provider) {
        this.retrofitProvider = provider;
    }

    public static DataModule_Companion_StylesRestApiProvider$data_releaseFactory create(Provider<RetrofitClient> provider) {
        return new DataModule_Companion_StylesRestApiProvider$data_releaseFactory(provider);
    }

    public static StylesRestApi stylesRestApiProvider$data_release(RetrofitClient retrofit) {
        return Preconditions.checkNotNull(DataModule.Companion.stylesRestApiProvider$data_release(retrofit));
    }

    @Override
    public StylesRestApi get() {
        return stylesRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
