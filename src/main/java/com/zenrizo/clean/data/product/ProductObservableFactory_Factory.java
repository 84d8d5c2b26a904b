/*
 * Supplies ProductObservableFactory instances built around an Observable of Pair<String, Boolean>
 * values named as a wishlist emitter. get() reads the stream from its provider and passes it
 * through newInstance() to the constructor. A new factory is created on every call, while the
 * stream is whatever the provider returns.
 */
package com.zenrizo.clean.data.product;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class ProductObservableFactory_Factory implements Factory<ProductObservableFactory> {
  private final Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider;

  public ProductObservableFactory_Factory(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    this.wishlistEmitterProvider = wishlistEmitterProvider;
  }

  @Override
  public ProductObservableFactory get() {
    return newInstance(wishlistEmitterProvider.get());
  }

  public static ProductObservableFactory_Factory create(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    return new ProductObservableFactory_Factory(wishlistEmitterProvider);
  }

  public static ProductObservableFactory newInstance(Observable<Pair<String, Boolean>> wishlistEmitter) {
    return new ProductObservableFactory(wishlistEmitter);
  }
}
