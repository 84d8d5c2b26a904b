/*
 * Supplies a SelfRestApi by feeding a Retrofit from the stored provider into
 * DataModule.selfRestApiProvider$data_release; a null return is turned into an immediate
 * NullPointerException.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.self.SelfRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_SelfRestApiProvider$data_releaseFactory implements Factory<SelfRestApi> {
    /**
     * Held unresolved and called once per get, so any sharing of the Retrofit instance is decided
     * by this provider, not here.
     */
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_SelfRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static DataModule_SelfRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_SelfRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    public static SelfRestApi selfRestApiProvider$data_release(Retrofit retrofit) {
        SelfRestApi selfRestApiProvider$data_release = DataModule.selfRestApiProvider$data_release(retrofit);
        Preconditions.checkNotNull(selfRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return selfRestApiProvider$data_release;
    }

    @Override
    public SelfRestApi get() {
        // Each call produces the module's answer afresh; nothing is cached in this class.
        return selfRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
