/*
 * Dagger Factory for CampaignsApiRest: get() takes a Retrofit from the stored provider and passes
 * it to the static DataModule method, whose result must be non-null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.campaigns.restapi.CampaignsApiRest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DataModule_CampaignsApiRest$data_releaseFactory implements Factory<CampaignsApiRest> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_CampaignsApiRest$data_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Nothing is cached, so each call fetches from the provider and builds through the module again.
   */
  @Override 
  public CampaignsApiRest get() {
    return campaignsApiRest$data_release(retrofitProvider.get());
  }

  public static DataModule_CampaignsApiRest$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_CampaignsApiRest$data_releaseFactory(retrofitProvider);
  }

  /**
   * A null return from the module method makes checkNotNull throw a NullPointerException with this
   * message.
   */
  public static CampaignsApiRest campaignsApiRest$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(DataModule.campaignsApiRest$data_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
