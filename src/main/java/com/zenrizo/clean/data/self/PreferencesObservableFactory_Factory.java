/*
 * Supplies PreferencesObservableFactory objects through Dagger's Factory interface. It keeps one
 * SelfApiRepository provider and two Observable<?> providers. get() resolves them in declaration
 * order and passes the values to newInstance, which calls the constructor in the same order, so a
 * new PreferencesObservableFactory is built on each call.
 */
package com.zenrizo.clean.data.self;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class PreferencesObservableFactory_Factory
    implements Factory<PreferencesObservableFactory> {
  private final Provider<SelfApiRepository> apiRepositoryProvider;

  /**
   * Both notification providers share the type Observable<?>, so the compiler cannot catch them
   * being swapped; keep received before read everywhere.
   */
  private final Provider<Observable<?>> onNotificationReceivedProvider;

  /**
   * Its place as the third argument of the constructor and of create is the only thing that
   * separates it from onNotificationReceivedProvider.
   */
  private final Provider<Observable<?>> onNotificationsReadProvider;

  public PreferencesObservableFactory_Factory(
      Provider<SelfApiRepository> apiRepositoryProvider,
      Provider<Observable<?>> onNotificationReceivedProvider,
      Provider<Observable<?>> onNotificationsReadProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.onNotificationReceivedProvider = onNotificationReceivedProvider;
    this.onNotificationsReadProvider = onNotificationsReadProvider;
  }

  public static PreferencesObservableFactory_Factory create(
      Provider<SelfApiRepository> apiRepositoryProvider,
      Provider<Observable<?>> onNotificationReceivedProvider,
      Provider<Observable<?>> onNotificationsReadProvider) {
    return new PreferencesObservableFactory_Factory(
        apiRepositoryProvider, onNotificationReceivedProvider, onNotificationsReadProvider);
  }

  public static PreferencesObservableFactory newInstance(
      SelfApiRepository apiRepository,
      Observable<?> onNotificationReceived,
      Observable<?> onNotificationsRead) {
    return new PreferencesObservableFactory(
        apiRepository, onNotificationReceived, onNotificationsRead);
  }

  @Override
  public PreferencesObservableFactory get() {
    // Each get() calls all three providers again, so whether the streams are fresh or shared
    // depends on how those providers are bound.
    return newInstance(
        apiRepositoryProvider.get(),
        onNotificationReceivedProvider.get(),
        onNotificationsReadProvider.get());
  }
}
