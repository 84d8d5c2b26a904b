package com.zenrizo.clean.data.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import ve.OauthProvider;

/**
 * Keeps no instance; each get() resolves OauthProvider and builds a new OauthDataRepository.
 */
public final class OauthDataRepository_Factory implements Factory<OauthDataRepository> {
  private final Provider<OauthProvider> oauthProvider;

  public OauthDataRepository_Factory(Provider<OauthProvider> oauthProvider) {
    this.oauthProvider = oauthProvider;
  }

  @Override
  public OauthDataRepository get() {
    return newInstance(oauthProvider.get());
  }

  public static OauthDataRepository_Factory create(Provider<OauthProvider> oauthProvider) {
    // No OauthProvider is resolved here; that waits until get().
    return new OauthDataRepository_Factory(oauthProvider);
  }

  public static OauthDataRepository newInstance(OauthProvider oauth) {
    return new OauthDataRepository(oauth);
  }
}
