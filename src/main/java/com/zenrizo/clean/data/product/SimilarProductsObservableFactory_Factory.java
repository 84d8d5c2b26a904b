/*
 * Supplies SimilarProductsObservableFactory instances around an Observable of Pair<String,
 * Boolean> named as a wishlist emitter. Each get() reads the stream from its provider, and
 * newInstance() passes it to a new factory. The single-product and search-product observable
 * factories take the same Observable type.
 */
package com.zenrizo.clean.data.product;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class SimilarProductsObservableFactory_Factory
    implements Factory<SimilarProductsObservableFactory> {
  private final Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider;

  public SimilarProductsObservableFactory_Factory(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    this.wishlistEmitterProvider = wishlistEmitterProvider;
  }

  @Override
  public SimilarProductsObservableFactory get() {
    return newInstance(wishlistEmitterProvider.get());
  }

  public static SimilarProductsObservableFactory_Factory create(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    return new SimilarProductsObservableFactory_Factory(wishlistEmitterProvider);
  }

  /**
   * Constructs the factory directly from an existing stream; get() delegates here.
   */
  public static SimilarProductsObservableFactory newInstance(
      Observable<Pair<String, Boolean>> wishlistEmitter) {
    return new SimilarProductsObservableFactory(wishlistEmitter);
  }
}
