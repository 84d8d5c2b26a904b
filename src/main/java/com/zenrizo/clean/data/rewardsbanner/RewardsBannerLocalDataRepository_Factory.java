/*
 * Lets Dagger create RewardsBannerLocalDataRepository objects from a SelfLocalStorageRepository
 * provider. The constructor and create only keep the provider. get resolves it and delegates to
 * newInstance, which callers that already hold a storage object can use directly.
 */
package com.zenrizo.clean.data.rewardsbanner;

import com.zenrizo.clean.data.self.SelfLocalStorageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RewardsBannerLocalDataRepository_Factory
    implements Factory<RewardsBannerLocalDataRepository> {
  private final Provider<SelfLocalStorageRepository> selfLocalStorageRepositoryProvider;

  public RewardsBannerLocalDataRepository_Factory(
      Provider<SelfLocalStorageRepository> selfLocalStorageRepositoryProvider) {
    this.selfLocalStorageRepositoryProvider = selfLocalStorageRepositoryProvider;
  }

  public static RewardsBannerLocalDataRepository_Factory create(
      Provider<SelfLocalStorageRepository> selfLocalStorageRepositoryProvider) {
    return new RewardsBannerLocalDataRepository_Factory(selfLocalStorageRepositoryProvider);
  }

  public static RewardsBannerLocalDataRepository newInstance(
      SelfLocalStorageRepository selfLocalStorageRepository) {
    return new RewardsBannerLocalDataRepository(selfLocalStorageRepository);
  }

  @Override
  public RewardsBannerLocalDataRepository get() {
    // The provider is queried on every get, so each call yields a new repository around whatever
    // storage instance the provider returns.
    return newInstance(selfLocalStorageRepositoryProvider.get());
  }
}
