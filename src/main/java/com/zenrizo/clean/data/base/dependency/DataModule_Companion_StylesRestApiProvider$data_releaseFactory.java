/*
 * Supplies StylesRestApi objects to the injector: get() takes a Retrofit from the provider stored
 * at construction and hands it to DataModule.Companion. The static method follows the same route
 * for a caller that already holds a Retrofit.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.user.StylesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies StylesRestApi built from a Retrofit. Nothing is cached, so every get() fetches a
 * client and calls the module again.
 */
public final class DataModule_Companion_StylesRestApiProvider$data_releaseFactory implements Factory<StylesRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_Companion_StylesRestApiProvider$data_releaseFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static DataModule_Companion_StylesRestApiProvider$data_releaseFactory create(Provider<Retrofit> provider) {
        return new DataModule_Companion_StylesRestApiProvider$data_releaseFactory(provider);
    }

    /**
     * Throws NullPointerException when the module returns null, so callers never receive a null
     * StylesRestApi.
     */
    public static StylesRestApi stylesRestApiProvider$data_release(Retrofit retrofit) {
        return Preconditions.checkNotNull(DataModule.Companion.stylesRestApiProvider$data_release(retrofit));
    }

    @Override
    public StylesRestApi get() {
        // Identical to the static path; only where the Retrofit comes from differs.
        return stylesRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
