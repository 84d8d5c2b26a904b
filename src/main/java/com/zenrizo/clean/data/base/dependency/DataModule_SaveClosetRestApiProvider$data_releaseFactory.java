/*
 * Supplies a ClosetsRestApi: get pulls a Retrofit from the stored provider and hands it to the
 * matching DataModule method, whose result must not be null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.closet.ClosetsRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_SaveClosetRestApiProvider$data_releaseFactory implements Factory<ClosetsRestApi> {
    private final Provider<Retrofit> retrofitProvider;

    public DataModule_SaveClosetRestApiProvider$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * Allocates a new factory on each call and only stores the provider, so no Retrofit is
     * requested at wiring time.
     */
    public static DataModule_SaveClosetRestApiProvider$data_releaseFactory create(Provider<Retrofit> retrofitProvider) {
        return new DataModule_SaveClosetRestApiProvider$data_releaseFactory(retrofitProvider);
    }

    public static ClosetsRestApi saveClosetRestApiProvider$data_release(Retrofit retrofit) {
        ClosetsRestApi saveClosetRestApiProvider$data_release = DataModule.saveClosetRestApiProvider$data_release(retrofit);
        // A null from the module method fails here with a NullPointerException carrying this
        // message instead of surfacing later at a use site.
        Preconditions.checkNotNull(saveClosetRestApiProvider$data_release, "Cannot return null from a non-@Nullable @Provides method");
        return saveClosetRestApiProvider$data_release;
    }

    @Override
    public ClosetsRestApi get() {
        return saveClosetRestApiProvider$data_release(this.retrofitProvider.get());
    }
}
