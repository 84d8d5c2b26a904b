/*
 * Supplies ProductsObservableFactory instances. The provider for an Observable of Pair<String,
 * Boolean> (the wishlist emitter) is read on each get(), and newInstance() passes that stream to a
 * new factory. It mirrors the single-product and similar-product observable factories, which take
 * the same stream type.
 */
package com.zenrizo.clean.data.product;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class ProductsObservableFactory_Factory
    implements Factory<ProductsObservableFactory> {
  private final Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider;

  public ProductsObservableFactory_Factory(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    this.wishlistEmitterProvider = wishlistEmitterProvider;
  }

  @Override
  public ProductsObservableFactory get() {
    return newInstance(wishlistEmitterProvider.get());
  }

  public static ProductsObservableFactory_Factory create(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    return new ProductsObservableFactory_Factory(wishlistEmitterProvider);
  }

  /**
   * Direct construction path for callers that already hold the stream; get() delegates here too.
   */
  public static ProductsObservableFactory newInstance(Observable<Pair<String, Boolean>> wishlistEmitter) {
    return new ProductsObservableFactory(wishlistEmitter);
  }
}
