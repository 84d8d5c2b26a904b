package com.zenrizo.clean.data.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import oauth.Oauth;

/**
 * Keeps no instance; each get() resolves Oauth and builds a new OauthDataRepository.
 */
public final class OauthDataRepository_Factory implements Factory<OauthDataRepository> {
  private final Provider<Oauth> oauthProvider;

  public OauthDataRepository_Factory(Provider<Oauth> oauthProvider) {
    this.oauthProvider = oauthProvider;
  }

  @Override
  public OauthDataRepository get() {
    return newInstance(oauthProvider.get());
  }

  public static OauthDataRepository_Factory create(Provider<Oauth> oauthProvider) {
    // No Oauth is resolved here; that waits until get().
    return new OauthDataRepository_Factory(oauthProvider);
  }

  public static OauthDataRepository newInstance(Oauth oauth) {
    return new OauthDataRepository(oauth);
  }
}
