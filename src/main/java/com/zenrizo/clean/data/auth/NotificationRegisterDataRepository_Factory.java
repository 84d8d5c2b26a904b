/*
 * Builds NotificationRegisterDataRepository objects for Dagger over a
 * NotificationRegisterApiRepository provider; each get() resolves that provider and passes the
 * result to newInstance, so repositories are never reused between calls.
 */
package com.zenrizo.clean.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRegisterDataRepository_Factory implements Factory<NotificationRegisterDataRepository> {
  /**
   * Any Provider fits here, including a NotificationRegisterApiRepository_Factory, since a Dagger
   * Factory is itself a Provider.
   */
  private final Provider<NotificationRegisterApiRepository> apiRepositoryProvider;

  public NotificationRegisterDataRepository_Factory(
      Provider<NotificationRegisterApiRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public NotificationRegisterDataRepository get() {
    return newInstance(apiRepositoryProvider.get());
  }

  public static NotificationRegisterDataRepository_Factory create(
      Provider<NotificationRegisterApiRepository> apiRepositoryProvider) {
    return new NotificationRegisterDataRepository_Factory(apiRepositoryProvider);
  }

  public static NotificationRegisterDataRepository newInstance(
      NotificationRegisterApiRepository apiRepository) {
    return new NotificationRegisterDataRepository(apiRepository);
  }
}
