/*
 * Builds StylesDataRepository for Dagger from a StylesApiRepository. It is the next layer above
 * StylesApiRepository_Factory, whose product this factory consumes. get resolves the provider and
 * newInstance calls the constructor.
 */
package com.zenrizo.clean.data.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StylesDataRepository_Factory implements Factory<StylesDataRepository> {
  private final Provider<StylesApiRepository> apiRepositoryProvider;

  public StylesDataRepository_Factory(Provider<StylesApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public StylesDataRepository get() {
    // A new data repository is created on every call, wrapping whatever StylesApiRepository the
    // provider returns.
    return newInstance(apiRepositoryProvider.get());
  }

  public static StylesDataRepository_Factory create(
      Provider<StylesApiRepository> apiRepositoryProvider) {
    return new StylesDataRepository_Factory(apiRepositoryProvider);
  }

  /** Proxies {@link StylesDataRepository#StylesDataRepository(StylesApiRepository)}. */
  public static StylesDataRepository newInstance(StylesApiRepository apiRepository) {
    return new StylesDataRepository(apiRepository);
  }
}
