/*
 * Builds a CampaignsApiRepository around a CampaignsApiRest taken from its provider; create()
 * wraps the provider and get() makes a new repository per call.
 */
package com.zenrizo.clean.data.campaigns.restapi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CampaignsApiRepository_Factory implements Factory<CampaignsApiRepository> {
  private final Provider<CampaignsApiRest> apiRestProvider;

  public CampaignsApiRepository_Factory(Provider<CampaignsApiRest> apiRestProvider) {
    this.apiRestProvider = apiRestProvider;
  }

  @Override
  public CampaignsApiRepository get() {
    return newInstance(apiRestProvider.get());
  }

  public static CampaignsApiRepository_Factory create(Provider<CampaignsApiRest> apiRestProvider) {
    return new CampaignsApiRepository_Factory(apiRestProvider);
  }

  /**
   * Static entry point, so code holding a CampaignsApiRest can build the repository without a
   * provider.
   */
  public static CampaignsApiRepository newInstance(CampaignsApiRest apiRest) {
    return new CampaignsApiRepository(apiRest);
  }
}
