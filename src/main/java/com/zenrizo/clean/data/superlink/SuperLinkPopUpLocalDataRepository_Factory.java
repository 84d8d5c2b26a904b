/*
 * Produces SuperLinkPopUpLocalDataRepository objects for Dagger, storing one
 * SelfLocalStorageRepository provider at construction and resolving it only when get is called.
 */
package com.zenrizo.clean.data.superlink;

import com.zenrizo.clean.data.self.SelfLocalStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuperLinkPopUpLocalDataRepository_Factory
    implements Factory<SuperLinkPopUpLocalDataRepository> {
  private final Provider<SelfLocalStorageRepository> localRepositoryProvider;

  public SuperLinkPopUpLocalDataRepository_Factory(
      Provider<SelfLocalStorageRepository> localRepositoryProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
  }

  public static SuperLinkPopUpLocalDataRepository_Factory create(
      Provider<SelfLocalStorageRepository> localRepositoryProvider) {
    return new SuperLinkPopUpLocalDataRepository_Factory(localRepositoryProvider);
  }

  /**
   * Builds the repository from a storage object that is already available; get routes through here
   * so both paths share the same constructor call.
   */
  public static SuperLinkPopUpLocalDataRepository newInstance(
      SelfLocalStorageRepository localRepository) {
    return new SuperLinkPopUpLocalDataRepository(localRepository);
  }

  @Override
  public SuperLinkPopUpLocalDataRepository get() {
    return newInstance(localRepositoryProvider.get());
  }
}
