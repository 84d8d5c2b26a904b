/*
 * Produces the CampaignsApiRest binding: the constructor keeps a Retrofit provider, and each get()
 * fetches a Retrofit from it and forwards it to the static method below, which calls the module.
 * Nothing is stored between calls.
 */
package com.zenrizo.clean.data.base.dependency;

import retrofit2.Retrofit;

import com.zenrizo.clean.data.campaigns.restapi.CampaignsApiRest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_Companion_CampaignsApiRest$data_releaseFactory implements Factory<CampaignsApiRest> {
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_Companion_CampaignsApiRest$data_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CampaignsApiRest get() {
    return campaignsApiRest$data_release(retrofitProvider.get());
  }

  public static DataModule_Companion_CampaignsApiRest$data_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_Companion_CampaignsApiRest$data_releaseFactory(retrofitProvider);
  }

  /**
   * Checks the module's return value, so a null is reported as a NullPointerException rather than
   * returned to the consumer.
   */
  public static CampaignsApiRest campaignsApiRest$data_release(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(DataModule.Companion.campaignsApiRest$data_release(retrofit));
  }
}
