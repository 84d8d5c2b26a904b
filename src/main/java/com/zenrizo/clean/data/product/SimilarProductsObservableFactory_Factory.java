package com.zenrizo.clean.data.product;

import lm.Factory;

import nm.p_2;

import rn.Provider;

import tn.Pair;

/**
 * Each get() wraps the provided wishlist emitter in a new SimilarProductsObservableFactory. The
 * emitter type is the same one used by the other product observable factories.
 */
public final class SimilarProductsObservableFactory_Factory
    implements Factory<SimilarProductsObservableFactory> {
  private final Provider<p_2<Pair<String, Boolean>>> wishlistEmitterProvider;

  public SimilarProductsObservableFactory_Factory(
      Provider<p_2<Pair<String, Boolean>>> wishlistEmitterProvider) {
    this.wishlistEmitterProvider = wishlistEmitterProvider;
  }

  @Override
  public SimilarProductsObservableFactory get() {
    return newInstance(wishlistEmitterProvider.get());
  }

  public static SimilarProductsObservableFactory_Factory create(
      Provider<p_2<Pair<String, Boolean>>> wishlistEmitterProvider) {
    return new SimilarProductsObservableFactory_Factory(wishlistEmitterProvider);
  }

  /**
   * Builds from an emitter already in hand, without any provider.
   */
  public static SimilarProductsObservableFactory newInstance(
      p_2<Pair<String, Boolean>> wishlistEmitter) {
    return new SimilarProductsObservableFactory(wishlistEmitter);
  }
}
