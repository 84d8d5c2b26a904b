package com.zenrizo.clean.data.editorial;

import di.Factory;

import reactive.Observable2;

import inject.Provider;

import tuple.Pair;

public final class EditorialProductsObservableFactory_Factory
    implements Factory<EditorialProductsObservableFactory> {
  private final Provider<Observable2<Pair<String, Boolean>>> wishlistEmitterProvider;

  public EditorialProductsObservableFactory_Factory(
      Provider<Observable2<Pair<String, Boolean>>> wishlistEmitterProvider) {
    this.wishlistEmitterProvider = wishlistEmitterProvider;
  }

  @Override
  public EditorialProductsObservableFactory get() {
    // The wishlist stream of (String, Boolean) pairs is taken from the provider on every call.
    // That provider, not this class, decides whether factories share one stream.
    return newInstance(wishlistEmitterProvider.get());
  }

  public static EditorialProductsObservableFactory_Factory create(
      Provider<Observable2<Pair<String, Boolean>>> wishlistEmitterProvider) {
    return new EditorialProductsObservableFactory_Factory(wishlistEmitterProvider);
  }

  public static EditorialProductsObservableFactory newInstance(
      Observable2<Pair<String, Boolean>> wishlistEmitter) {
    return new EditorialProductsObservableFactory(wishlistEmitter);
  }
}
