/*
 * Builds NotificationRegisterApiRepository objects for Dagger from a provider of
 * NotificationRegisterRestApi. The factory holds only that provider, and each get() resolves it
 * and passes it to newInstance for a new repository.
 */
package com.zenrizo.clean.data.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationRegisterApiRepository_Factory implements Factory<NotificationRegisterApiRepository> {
  private final Provider<NotificationRegisterRestApi> notificationRegisterRestApiProvider;

  public NotificationRegisterApiRepository_Factory(
      Provider<NotificationRegisterRestApi> notificationRegisterRestApiProvider) {
    this.notificationRegisterRestApiProvider = notificationRegisterRestApiProvider;
  }

  @Override
  public NotificationRegisterApiRepository get() {
    return newInstance(notificationRegisterRestApiProvider.get());
  }

  /**
   * create() is a static entry point equivalent to the constructor; neither one resolves the rest
   * API, so that lookup is deferred until get().
   */
  public static NotificationRegisterApiRepository_Factory create(
      Provider<NotificationRegisterRestApi> notificationRegisterRestApiProvider) {
    return new NotificationRegisterApiRepository_Factory(notificationRegisterRestApiProvider);
  }

  public static NotificationRegisterApiRepository newInstance(
      NotificationRegisterRestApi notificationRegisterRestApi) {
    return new NotificationRegisterApiRepository(notificationRegisterRestApi);
  }
}
