/*
 * Builds InAppNotificationDataRepository from nine collaborators. These are the notification API
 * repository, a paged-notification cache, a follow-event Observable, a page seed, an observable
 * page-list factory, a notification-received Observable, a read-notification Consumer, an
 * exception logger and an expiration-timer factory. The constructor and create() only store the
 * providers. get() resolves all nine in declaration order and hands them to newInstance(), which
 * calls the repository constructor with the same ordering. Because the received-notification slot
 * is Observable<?>, keeping the argument order aligned across the constructor, create(),
 * newInstance() and get() matters. The compiler would not catch a swap there.
 */
package com.zenrizo.clean.data.inappnotification;

import app.model.Page;
import app.model.Response;

import com.zenrizo.clean.data.base.ObservablePageListFactory;
import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import java.util.List;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.functions.Consumer;

import app.notification2.InAppNotification;

public final class InAppNotificationDataRepository_Factory
    implements Factory<InAppNotificationDataRepository> {
  private final Provider<InAppNotificationApiRepository> inAppNotificationApiRepositoryProvider;

  private final Provider<Cache<String, Response<Page<List<InAppNotification>>, Boolean>>> notificationsCacheProvider;

  /**
   * Emits String and Boolean pairs. Its element type differs from the wildcard
   * received-notification slot, but that slot accepts it anyway.
   */
  private final Provider<Observable<Pair<String, Boolean>>> followEmitterProvider;

  /**
   * The page seed and the cache share the value type Response<Page<List<InAppNotification>>,
   * Boolean>'s inner shape, Page<List<InAppNotification>> with Boolean.
   */
  private final Provider<PagesSeed<Page<List<InAppNotification>>, Boolean>> pagesNotificationsProvider;

  /**
   * Page-list factory parameterised on single InAppNotification items, not on pages like the seed
   * and cache.
   */
  private final Provider<ObservablePageListFactory<InAppNotification, Boolean>> notificationsObservableFactoryProvider;

  /**
   * This slot is typed Observable<?>, so any Observable fits it. Passing followEmitterProvider
   * here by mistake would still compile, and nothing but the argument position separates the two
   * emitters.
   */
  private final Provider<Observable<?>> onNotificationReceivedProvider;

  /**
   * A Consumer<Unit> carries no data, only the fact that a read happened.
   */
  private final Provider<Consumer<Unit>> onNotificationsReadProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  /**
   * Parameter order here must match the order create() forwards and get() resolves, since two
   * neighbouring slots take Observables.
   */
  public InAppNotificationDataRepository_Factory(
      Provider<InAppNotificationApiRepository> inAppNotificationApiRepositoryProvider,
      Provider<Cache<String, Response<Page<List<InAppNotification>>, Boolean>>> notificationsCacheProvider,
      Provider<Observable<Pair<String, Boolean>>> followEmitterProvider,
      Provider<PagesSeed<Page<List<InAppNotification>>, Boolean>> pagesNotificationsProvider,
      Provider<ObservablePageListFactory<InAppNotification, Boolean>> notificationsObservableFactoryProvider,
      Provider<Observable<?>> onNotificationReceivedProvider,
      Provider<Consumer<Unit>> onNotificationsReadProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.inAppNotificationApiRepositoryProvider = inAppNotificationApiRepositoryProvider;
    this.notificationsCacheProvider = notificationsCacheProvider;
    this.followEmitterProvider = followEmitterProvider;
    this.pagesNotificationsProvider = pagesNotificationsProvider;
    this.notificationsObservableFactoryProvider = notificationsObservableFactoryProvider;
    this.onNotificationReceivedProvider = onNotificationReceivedProvider;
    this.onNotificationsReadProvider = onNotificationsReadProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  public static InAppNotificationDataRepository_Factory create(
      Provider<InAppNotificationApiRepository> inAppNotificationApiRepositoryProvider,
      Provider<Cache<String, Response<Page<List<InAppNotification>>, Boolean>>> notificationsCacheProvider,
      Provider<Observable<Pair<String, Boolean>>> followEmitterProvider,
      Provider<PagesSeed<Page<List<InAppNotification>>, Boolean>> pagesNotificationsProvider,
      Provider<ObservablePageListFactory<InAppNotification, Boolean>> notificationsObservableFactoryProvider,
      Provider<Observable<?>> onNotificationReceivedProvider,
      Provider<Consumer<Unit>> onNotificationsReadProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new InAppNotificationDataRepository_Factory(inAppNotificationApiRepositoryProvider, notificationsCacheProvider, followEmitterProvider, pagesNotificationsProvider, notificationsObservableFactoryProvider, onNotificationReceivedProvider, onNotificationsReadProvider, exceptionLoggerProvider, expirationTimerFactoryProvider);
  }

  /**
   * Builds the repository directly from already-resolved objects, bypassing the providers. Callers
   * must pass the received-notification Observable sixth and the follow emitter third. Nothing in
   * the types stops those two from being exchanged.
   */
  public static InAppNotificationDataRepository newInstance(
      InAppNotificationApiRepository inAppNotificationApiRepository,
      Cache<String, Response<Page<List<InAppNotification>>, Boolean>> notificationsCache,
      Observable<Pair<String, Boolean>> followEmitter,
      PagesSeed<Page<List<InAppNotification>>, Boolean> pagesNotifications,
      ObservablePageListFactory<InAppNotification, Boolean> notificationsObservableFactory,
      Observable<?> onNotificationReceived, Consumer<Unit> onNotificationsRead,
      ExceptionLogger exceptionLogger, ExpirationTimer.Factory expirationTimerFactory) {
    return new InAppNotificationDataRepository(inAppNotificationApiRepository, notificationsCache, followEmitter, pagesNotifications, notificationsObservableFactory, onNotificationReceived, onNotificationsRead, exceptionLogger, expirationTimerFactory);
  }

  @Override
  public InAppNotificationDataRepository get() {
    // Every call resolves all nine providers and constructs a new repository. Any unscoped
    // binding, such as a cache, therefore yields separate state per repository instance.
    return newInstance(inAppNotificationApiRepositoryProvider.get(), notificationsCacheProvider.get(), followEmitterProvider.get(), pagesNotificationsProvider.get(), notificationsObservableFactoryProvider.get(), onNotificationReceivedProvider.get(), onNotificationsReadProvider.get(), exceptionLoggerProvider.get(), expirationTimerFactoryProvider.get());
  }
}
