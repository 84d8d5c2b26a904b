/*
 * Builds StylesApiRepository for Dagger by resolving a StylesRestApi from its provider in get and
 * passing it to the constructor through newInstance.
 */
package com.zenrizo.clean.data.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StylesApiRepository_Factory implements Factory<StylesApiRepository> {
  private final Provider<StylesRestApi> apiProvider;

  public StylesApiRepository_Factory(Provider<StylesRestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StylesApiRepository get() {
    // Resolves the API each call and returns a new repository.
    return newInstance(apiProvider.get());
  }

  public static StylesApiRepository_Factory create(Provider<StylesRestApi> apiProvider) {
    return new StylesApiRepository_Factory(apiProvider);
  }

  /** Proxies {@link StylesApiRepository#StylesApiRepository(StylesRestApi)}. */
  public static StylesApiRepository newInstance(StylesRestApi api) {
    return new StylesApiRepository(api);
  }
}
