/*
 * Builds UserObservableFactory for Dagger from two Pair<String, Boolean> streams, an Observable
 * for follows and a Flowable for subscriptions. get resolves both providers and newInstance calls
 * the constructor. It takes the same follow and subscribe stream types as
 * ProfileObservableFactory_Factory, but without the participate stream.
 */
package com.zenrizo.clean.data.user;

import dagger.internal.Factory;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserObservableFactory_Factory implements Factory<UserObservableFactory> {
  /**
   * Observable follow stream, passed first to the constructor.
   */
  private final Provider<Observable<Pair<String, Boolean>>> followObservableProvider;

  /**
   * Flowable subscribe stream, passed second.
   */
  private final Provider<Flowable<Pair<String, Boolean>>> subscribeStreamProvider;

  public UserObservableFactory_Factory(
      Provider<Observable<Pair<String, Boolean>>> followObservableProvider,
      Provider<Flowable<Pair<String, Boolean>>> subscribeStreamProvider) {
    this.followObservableProvider = followObservableProvider;
    this.subscribeStreamProvider = subscribeStreamProvider;
  }

  @Override
  public UserObservableFactory get() {
    // Follow observable first, subscribe stream second. Their types differ (Observable and
    // Flowable), so a swap would not compile.
    return newInstance(
        followObservableProvider.get(), subscribeStreamProvider.get());
  }

  public static UserObservableFactory_Factory create(
      Provider<Observable<Pair<String, Boolean>>> followObservableProvider,
      Provider<Flowable<Pair<String, Boolean>>> subscribeStreamProvider) {
    // Only wraps the providers, and nothing is resolved until get is called.
    return new UserObservableFactory_Factory(followObservableProvider, subscribeStreamProvider);
  }

  /** Proxies {@link UserObservableFactory#UserObservableFactory(Observable, Flowable)}. */
  public static UserObservableFactory newInstance(
      Observable<Pair<String, Boolean>> followObservable,
      Flowable<Pair<String, Boolean>> subscribeStream) {
    return new UserObservableFactory(followObservable, subscribeStream);
  }
}
