/*
 * Wraps an InAppNotificationsRestApi provider and builds a new InAppNotificationApiRepository from
 * it on each get(). newInstance() takes the rest API directly for callers that already hold one.
 */
package com.zenrizo.clean.data.inappnotification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InAppNotificationApiRepository_Factory
    implements Factory<InAppNotificationApiRepository> {
  private final Provider<InAppNotificationsRestApi> restApiProvider;

  public InAppNotificationApiRepository_Factory(
      Provider<InAppNotificationsRestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  public static InAppNotificationApiRepository_Factory create(
      Provider<InAppNotificationsRestApi> restApiProvider) {
    return new InAppNotificationApiRepository_Factory(restApiProvider);
  }

  public static InAppNotificationApiRepository newInstance(
      InAppNotificationsRestApi restApi) {
    return new InAppNotificationApiRepository(restApi);
  }

  @Override
  public InAppNotificationApiRepository get() {
    // The rest API is fetched per call, so sharing depends on that provider's scope.
    return newInstance(restApiProvider.get());
  }
}
