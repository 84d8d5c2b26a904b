/*
 * Supplies AuthDataRepository objects to Dagger: the constructor stores a SignInRepository
 * provider, and each get() resolves it and passes the result to newInstance, so every call builds
 * a new repository.
 */
package com.zenrizo.clean.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

import signin.SignInRepository;

public final class AuthDataRepository_Factory implements Factory<AuthDataRepository> {
  private final Provider<SignInRepository> apiRepositoryProvider;

  public AuthDataRepository_Factory(Provider<SignInRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public AuthDataRepository get() {
    // The provider is asked only here, not at construction, so a SignInRepository is resolved once
    // per get() call.
    return newInstance(apiRepositoryProvider.get());
  }

  public static AuthDataRepository_Factory create(
      Provider<SignInRepository> apiRepositoryProvider) {
    return new AuthDataRepository_Factory(apiRepositoryProvider);
  }

  public static AuthDataRepository newInstance(SignInRepository apiRepository) {
    return new AuthDataRepository(apiRepository);
  }
}
