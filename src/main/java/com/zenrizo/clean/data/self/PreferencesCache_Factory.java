/*
 * Supplies PreferencesCache objects through Dagger's Factory interface. The factory keeps three
 * providers, one per constructor argument, and get() resolves them in order (observable factory,
 * cache, expiration timer factory) before passing them to newInstance, which calls the
 * PreferencesCache constructor. The static create builds the factory from providers, while the
 * static newInstance skips providers and takes dependencies that are already resolved.
 */
package com.zenrizo.clean.data.self;

import app.model.Response;

import com.zenrizo.clean.data.base.cache.Cache;
import com.zenrizo.clean.data.base.expiration.ExpirationTimer;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

public final class PreferencesCache_Factory implements Factory<PreferencesCache> {
  private final Provider<PreferencesObservableFactory> preferencesObservableFactoryProvider;

  /**
   * The key type is kotlin Unit, which has a single value, so the cache has no meaningful key to
   * tell entries apart; values are typed Response<Preferences_v2, Boolean>.
   */
  private final Provider<Cache<Unit, Response<Preferences_v2, Boolean>>> cacheProvider;

  private final Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider;

  public PreferencesCache_Factory(
      Provider<PreferencesObservableFactory> preferencesObservableFactoryProvider,
      Provider<Cache<Unit, Response<Preferences_v2, Boolean>>> cacheProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    this.preferencesObservableFactoryProvider = preferencesObservableFactoryProvider;
    this.cacheProvider = cacheProvider;
    this.expirationTimerFactoryProvider = expirationTimerFactoryProvider;
  }

  public static PreferencesCache_Factory create(
      Provider<PreferencesObservableFactory> preferencesObservableFactoryProvider,
      Provider<Cache<Unit, Response<Preferences_v2, Boolean>>> cacheProvider,
      Provider<ExpirationTimer.Factory> expirationTimerFactoryProvider) {
    return new PreferencesCache_Factory(
        preferencesObservableFactoryProvider, cacheProvider, expirationTimerFactoryProvider);
  }

  public static PreferencesCache newInstance(
      PreferencesObservableFactory preferencesObservableFactory,
      Cache<Unit, Response<Preferences_v2, Boolean>> cache,
      ExpirationTimer.Factory expirationTimerFactory) {
    return new PreferencesCache(preferencesObservableFactory, cache, expirationTimerFactory);
  }

  @Override
  public PreferencesCache get() {
    // If any provider throws, the exception escapes get() before a PreferencesCache is built.
    return newInstance(
        preferencesObservableFactoryProvider.get(),
        cacheProvider.get(),
        expirationTimerFactoryProvider.get());
  }
}
