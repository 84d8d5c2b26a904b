/*
 * Builds ClosetSingleObservableFactory objects for Dagger: get pulls the stream of String and
 * ItemEdit pairs from its Provider at call time and hands it to newInstance, which calls the
 * constructor. Because the Provider is asked on every get, whether two results share one Flowable
 * depends on how that binding is scoped.
 */
package com.zenrizo.clean.data.post;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

import dagger.internal.Factory;

import userline.data.ItemEdit;

public final class ClosetSingleObservableFactory_Factory implements Factory<ClosetSingleObservableFactory> {
  private final Provider<Flowable<Pair<String, ItemEdit>>> editEmitterProvider;

  public ClosetSingleObservableFactory_Factory(
      Provider<Flowable<Pair<String, ItemEdit>>> editEmitterProvider) {
    this.editEmitterProvider = editEmitterProvider;
  }

  @Override
  public ClosetSingleObservableFactory get() {
    return newInstance(editEmitterProvider.get());
  }

  public static ClosetSingleObservableFactory_Factory create(
      Provider<Flowable<Pair<String, ItemEdit>>> editEmitterProvider) {
    return new ClosetSingleObservableFactory_Factory(editEmitterProvider);
  }

  public static ClosetSingleObservableFactory newInstance(
      Flowable<Pair<String, ItemEdit>> editEmitter) {
    return new ClosetSingleObservableFactory(editEmitter);
  }
}
