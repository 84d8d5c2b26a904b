/*
 * Builds UserApiRepository for Dagger from a UserRestApi. get resolves the API provider and passes
 * the result to newInstance, which calls the constructor.
 */
package com.zenrizo.clean.data.user;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserApiRepository_Factory implements Factory<UserApiRepository> {
  private final Provider<UserRestApi> apiProvider;

  public UserApiRepository_Factory(Provider<UserRestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserApiRepository get() {
    // No instance is kept between calls, so each call constructs a new repository.
    return newInstance(apiProvider.get());
  }

  public static UserApiRepository_Factory create(Provider<UserRestApi> apiProvider) {
    return new UserApiRepository_Factory(apiProvider);
  }

  /** Proxies {@link UserApiRepository#UserApiRepository(UserRestApi)}. */
  public static UserApiRepository newInstance(UserRestApi api) {
    return new UserApiRepository(api);
  }
}
