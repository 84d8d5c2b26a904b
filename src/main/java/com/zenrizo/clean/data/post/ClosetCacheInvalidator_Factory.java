/*
 * Builds ClosetCacheInvalidator with three repositories: the ClosetDataRepository from the closet
 * package, ClosetRepository and UserlineRepository. Each is handed over as a dagger Lazy rather
 * than an instance. get() wraps each provider with DoubleCheck.lazy, so none of the repositories
 * is resolved while the invalidator is being built. Each one is fetched on its first Lazy.get()
 * and then reused by that Lazy.
 */
package com.zenrizo.clean.data.post;

import userline.data.ClosetRepository;
import userline.data.UserlineRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClosetCacheInvalidator_Factory implements Factory<ClosetCacheInvalidator> {
  /**
   * Written fully qualified because this package also has a class named ClosetDataRepository. The
   * two must not be confused.
   */
  private final Provider<com.zenrizo.clean.data.closet.ClosetDataRepository> savedClosetRepositoryProvider;

  private final Provider<ClosetRepository> closetRepositoryProvider;

  private final Provider<UserlineRepository> userlineRepositoryProvider;

  public ClosetCacheInvalidator_Factory(
      Provider<com.zenrizo.clean.data.closet.ClosetDataRepository> savedClosetRepositoryProvider,
      Provider<ClosetRepository> closetRepositoryProvider,
      Provider<UserlineRepository> userlineRepositoryProvider) {
    this.savedClosetRepositoryProvider = savedClosetRepositoryProvider;
    this.closetRepositoryProvider = closetRepositoryProvider;
    this.userlineRepositoryProvider = userlineRepositoryProvider;
  }

  public static ClosetCacheInvalidator_Factory create(
      Provider<com.zenrizo.clean.data.closet.ClosetDataRepository> savedClosetRepositoryProvider,
      Provider<ClosetRepository> closetRepositoryProvider,
      Provider<UserlineRepository> userlineRepositoryProvider) {
    return new ClosetCacheInvalidator_Factory(savedClosetRepositoryProvider, closetRepositoryProvider, userlineRepositoryProvider);
  }

  /**
   * Parameters are Lazy despite names ending in Provider. A caller may pass any Lazy, including
   * one that resolves eagerly, and the invalidator will just call get() on it.
   */
  public static ClosetCacheInvalidator newInstance(
      Lazy<com.zenrizo.clean.data.closet.ClosetDataRepository> savedClosetRepositoryProvider,
      Lazy<ClosetRepository> closetRepositoryProvider,
      Lazy<UserlineRepository> userlineRepositoryProvider) {
    return new ClosetCacheInvalidator(savedClosetRepositoryProvider, closetRepositoryProvider, userlineRepositoryProvider);
  }

  @Override
  public ClosetCacheInvalidator get() {
    // New Lazy wrappers are made on every get(), so caching of each repository is per invalidator
    // instance. Two invalidators from separate calls each resolve their own repositories unless
    // the providers themselves are scoped.
    return newInstance(DoubleCheck.lazy(savedClosetRepositoryProvider), DoubleCheck.lazy(closetRepositoryProvider), DoubleCheck.lazy(userlineRepositoryProvider));
  }
}
