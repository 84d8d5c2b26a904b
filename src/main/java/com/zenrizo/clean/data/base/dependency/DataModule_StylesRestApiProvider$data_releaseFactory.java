/*
 * Supplies a StylesRestApi: get reads a Retrofit from the stored provider and passes it to the
 * matching DataModule method, and the static helper checks that the result is not null before
 * returning it.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.StylesRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_StylesRestApiProvider$data_releaseFactory implements Factory<StylesRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_StylesRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Only captures the provider; no Retrofit is requested until get is called.
     */
    public static DataModule_StylesRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_StylesRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    public static StylesRestApi stylesRestApiProvider$data_release(Retrofit retrofit) {
        StylesRestApi stylesRestApiProvider$data_release = DataModule.stylesRestApiProvider$data_release(retrofit);
        // Throws NullPointerException with this message when the module method returns null.
        Preconditions.checkNotNull(stylesRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return stylesRestApiProvider$data_release;
    }

    @Override
    public StylesRestApi get() {
        return stylesRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
