/*
 * Builds ClosetObservableFactory from two Flowable emitters. One carries String and ItemEdit pairs
 * and the other carries String pairs. Both are resolved from their providers only in get(), which
 * returns a new factory on every call.
 */
package com.zenrizo.clean.data.post;

import userline.data.ItemEdit;

import dagger.internal.Factory;

import io.reactivex.Flowable;

import javax.inject.Provider;

import kotlin.Pair;

public final class ClosetObservableFactory_Factory implements Factory<ClosetObservableFactory> {
  private final Provider<Flowable<Pair<String, ItemEdit>>> editEmitterProvider;

  private final Provider<Flowable<Pair<String, String>>> deleteEmitterProvider;

  public ClosetObservableFactory_Factory(
      Provider<Flowable<Pair<String, ItemEdit>>> editEmitterProvider,
      Provider<Flowable<Pair<String, String>>> deleteEmitterProvider) {
    this.editEmitterProvider = editEmitterProvider;
    this.deleteEmitterProvider = deleteEmitterProvider;
  }

  public static ClosetObservableFactory_Factory create(
      Provider<Flowable<Pair<String, ItemEdit>>> editEmitterProvider,
      Provider<Flowable<Pair<String, String>>> deleteEmitterProvider) {
    return new ClosetObservableFactory_Factory(editEmitterProvider, deleteEmitterProvider);
  }

  /**
   * The two emitters have different element types, so swapping them is a compile error. Passing
   * the same underlying stream twice is impossible for that reason.
   */
  public static ClosetObservableFactory newInstance(
      Flowable<Pair<String, ItemEdit>> editEmitter,
      Flowable<Pair<String, String>> deleteEmitter) {
    return new ClosetObservableFactory(editEmitter, deleteEmitter);
  }

  @Override
  public ClosetObservableFactory get() {
    return newInstance(editEmitterProvider.get(), deleteEmitterProvider.get());
  }
}
