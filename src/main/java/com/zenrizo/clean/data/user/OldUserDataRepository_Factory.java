/*
 * Builds OldUserDataRepository for Dagger from a SelfUserRepository. get takes one value from the
 * stored provider and hands it to newInstance, which calls the constructor. create is a static
 * shortcut for the constructor of this factory.
 */
package com.zenrizo.clean.data.user;

import com.zenrizo.clean.data.user.cache.SelfUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldUserDataRepository_Factory implements Factory<OldUserDataRepository> {
  private final Provider<SelfUserRepository> selfUserRepositoryProvider;

  public OldUserDataRepository_Factory(Provider<SelfUserRepository> selfUserRepositoryProvider) {
    this.selfUserRepositoryProvider = selfUserRepositoryProvider;
  }

  @Override
  public OldUserDataRepository get() {
    // The provider is queried on each call, and a new repository object is returned each time.
    return newInstance(selfUserRepositoryProvider.get());
  }

  public static OldUserDataRepository_Factory create(
      Provider<SelfUserRepository> selfUserRepositoryProvider) {
    return new OldUserDataRepository_Factory(selfUserRepositoryProvider);
  }

  /** Proxies {@link OldUserDataRepository#OldUserDataRepository(SelfUserRepository)}. */
  public static OldUserDataRepository newInstance(SelfUserRepository selfUserRepository) {
    return new OldUserDataRepository(selfUserRepository);
  }
}
