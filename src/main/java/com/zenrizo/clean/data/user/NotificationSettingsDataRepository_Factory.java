/*
 * Builds NotificationSettingsDataRepository for Dagger from one SelfUserRepository dependency.
 * create wraps a provider in this factory. get asks that provider for a SelfUserRepository and
 * passes it to newInstance, which calls the repository constructor directly. newInstance can also
 * be called on its own, with no provider involved.
 */
package com.zenrizo.clean.data.user;

import com.zenrizo.clean.data.user.cache.SelfUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingsDataRepository_Factory implements Factory<NotificationSettingsDataRepository> {
  /**
   * Not read until get runs, so the dependency is resolved lazily, once per get call.
   */
  private final Provider<SelfUserRepository> selfRepositoryProvider;

  public NotificationSettingsDataRepository_Factory(
      Provider<SelfUserRepository> selfRepositoryProvider) {
    this.selfRepositoryProvider = selfRepositoryProvider;
  }

  @Override
  public NotificationSettingsDataRepository get() {
    // Calls `new` every time, so this factory keeps no repository between calls.
    return newInstance(selfRepositoryProvider.get());
  }

  public static NotificationSettingsDataRepository_Factory create(
      Provider<SelfUserRepository> selfRepositoryProvider) {
    return new NotificationSettingsDataRepository_Factory(selfRepositoryProvider);
  }

  /** Proxies {@link NotificationSettingsDataRepository#NotificationSettingsDataRepository(SelfUserRepository)}. */
  public static NotificationSettingsDataRepository newInstance(SelfUserRepository selfRepository) {
    return new NotificationSettingsDataRepository(selfRepository);
  }
}
