/*
 * Builds EditorialProductsObservableFactory objects for Dagger from a provider of an Observable of
 * kotlin Pairs, each pairing a String with a Boolean. get() resolves that observable on every call
 * and passes it to a new factory.
 */
package com.zenrizo.clean.data.editorial;

import dagger.internal.Factory;

import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class EditorialProductsObservableFactory_Factory
    implements Factory<EditorialProductsObservableFactory> {
  /**
   * Whether each get() receives the same observable depends on how this provider is bound.
   */
  private final Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider;

  public EditorialProductsObservableFactory_Factory(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    this.wishlistEmitterProvider = wishlistEmitterProvider;
  }

  @Override
  public EditorialProductsObservableFactory get() {
    return newInstance(wishlistEmitterProvider.get());
  }

  /**
   * create only stores the provider. Nothing is resolved here.
   */
  public static EditorialProductsObservableFactory_Factory create(
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider) {
    return new EditorialProductsObservableFactory_Factory(wishlistEmitterProvider);
  }

  public static EditorialProductsObservableFactory newInstance(
      Observable<Pair<String, Boolean>> wishlistEmitter) {
    return new EditorialProductsObservableFactory(wishlistEmitter);
  }
}
