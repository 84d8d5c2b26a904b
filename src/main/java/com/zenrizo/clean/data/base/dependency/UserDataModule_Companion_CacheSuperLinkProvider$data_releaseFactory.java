/*
 * Supplies the super-link cache, a Cache from String to Result<Throwable, String>, as a Dagger
 * Factory that forwards every get() to one module instance.
 */
package com.zenrizo.clean.data.base.dependency;

import result.Result;

import com.zenrizo.clean.data.base.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataModule_Companion_CacheSuperLinkProvider$data_releaseFactory implements Factory<Cache<String, Result<Throwable, String>>> {
  private final UserDataModule.Companion module;

  public UserDataModule_Companion_CacheSuperLinkProvider$data_releaseFactory(UserDataModule.Companion module) {
    this.module = module;
  }

  @Override
  public Cache<String, Result<Throwable, String>> get() {
    // No result is stored here, so sharing a single cache depends on the module method.
    return cacheSuperLinkProvider$data_release(module);
  }

  public static UserDataModule_Companion_CacheSuperLinkProvider$data_releaseFactory create(
      UserDataModule.Companion module) {
    return new UserDataModule_Companion_CacheSuperLinkProvider$data_releaseFactory(module);
  }

  public static Cache<String, Result<Throwable, String>> cacheSuperLinkProvider$data_release(
      UserDataModule.Companion instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.cacheSuperLinkProvider$data_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
