/*
 * Builds ProfileObservableFactory for Dagger from three streams of Pair<String, Boolean>. The
 * follow and participate streams are RxJava Observables and the subscribe stream is a Flowable.
 * get resolves all three providers and passes them positionally to newInstance, which calls the
 * constructor.
 */
package com.zenrizo.clean.data.user;

import dagger.internal.Factory;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

/**
 * Dagger factory for ProfileObservableFactory. The follow and participate emitters share the type
 * Observable<Pair<String, Boolean>>, so the compiler cannot tell them apart.
 */
public final class ProfileObservableFactory_Factory implements Factory<ProfileObservableFactory> {
  /**
   * Supplies the constructor's first argument, the follow emitter.
   */
  private final Provider<Observable<Pair<String, Boolean>>> followEmitterProvider;

  /**
   * The only Flowable dependency, which fixes its position as the second argument.
   */
  private final Provider<Flowable<Pair<String, Boolean>>> subscribeEmitterProvider;

  /**
   * Supplies the third argument, the participate emitter. It has the same type as the follow
   * emitter, so only its position distinguishes the two.
   */
  private final Provider<Observable<Pair<String, Boolean>>> participateEmitterProvider;

  public ProfileObservableFactory_Factory(
      Provider<Observable<Pair<String, Boolean>>> followEmitterProvider,
      Provider<Flowable<Pair<String, Boolean>>> subscribeEmitterProvider,
      Provider<Observable<Pair<String, Boolean>>> participateEmitterProvider) {
    this.followEmitterProvider = followEmitterProvider;
    this.subscribeEmitterProvider = subscribeEmitterProvider;
    this.participateEmitterProvider = participateEmitterProvider;
  }

  @Override
  public ProfileObservableFactory get() {
    // Position is the only link between each provider and its constructor parameter here: first is
    // follow, second is subscribe, third is participate.
    return newInstance(
        followEmitterProvider.get(),
        subscribeEmitterProvider.get(),
        participateEmitterProvider.get());
  }

  public static ProfileObservableFactory_Factory create(
      Provider<Observable<Pair<String, Boolean>>> followEmitterProvider,
      Provider<Flowable<Pair<String, Boolean>>> subscribeEmitterProvider,
      Provider<Observable<Pair<String, Boolean>>> participateEmitterProvider) {
    return new ProfileObservableFactory_Factory(
        followEmitterProvider, subscribeEmitterProvider, participateEmitterProvider);
  }

  /**
   * Proxies {@link ProfileObservableFactory#ProfileObservableFactory(Observable, Flowable,
   * Observable)}.
   */
  public static ProfileObservableFactory newInstance(
      Observable<Pair<String, Boolean>> followEmitter,
      Flowable<Pair<String, Boolean>> subscribeEmitter,
      Observable<Pair<String, Boolean>> participateEmitter) {
    return new ProfileObservableFactory(followEmitter, subscribeEmitter, participateEmitter);
  }
}
