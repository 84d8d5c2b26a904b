/*
 * Provides a String-keyed Cache of Result values over Throwable and String, fetched from
 * UserDataModule and rejected if null.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_CacheSuperLinkProvider$data_releaseFactory implements Factory<Cache<String, Result<Throwable, String>>> {
  private static final UserDataModule_CacheSuperLinkProvider$data_releaseFactory INSTANCE = new UserDataModule_CacheSuperLinkProvider$data_releaseFactory();

  @Override
  public Cache<String, Result<Throwable, String>> get() {
    return cacheSuperLinkProvider$data_release();
  }

  /**
   * Hands out the one static INSTANCE, which needs no dependencies.
   */
  public static UserDataModule_CacheSuperLinkProvider$data_releaseFactory create() {
    return INSTANCE;
  }

  public static Cache<String, Result<Throwable, String>> cacheSuperLinkProvider$data_release(
      ) {
    Cache<String, Result<Throwable, String>> provided = UserDataModule.cacheSuperLinkProvider$data_release();
    // A null cache would reach injected classes as a missing value, so the check throws
    // NullPointerException first.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
