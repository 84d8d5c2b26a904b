/*
 * Builds a SelfUserRepository for Dagger from two dependencies, a UserApiRepository and a
 * UserRepository, by handing both to the UserDataModule.Companion provide method. get() resolves
 * the two providers and delegates to the static method, which can also be called directly with
 * ready instances.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.api.UserApiRepository;
import com.zenrizo.clean.data.user.cache.SelfUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.user.settings.UserRepository;

import javax.inject.Provider;

public final class UserDataModule_Companion_ProvideSelfUserRepository$data_releaseFactory implements Factory<SelfUserRepository> {
  private final Provider<UserApiRepository> userApiRepositoryProvider;

  private final Provider<UserRepository> selfRepositoryProvider;

  public UserDataModule_Companion_ProvideSelfUserRepository$data_releaseFactory(
      Provider<UserApiRepository> userApiRepositoryProvider,
      Provider<UserRepository> selfRepositoryProvider) {
    this.userApiRepositoryProvider = userApiRepositoryProvider;
    this.selfRepositoryProvider = selfRepositoryProvider;
  }

  /**
   * Java evaluates arguments left to right, so the UserApiRepository provider is always asked
   * before the UserRepository provider; each call repeats both lookups and the module call.
   */
  @Override
  public SelfUserRepository get() {
    return provideSelfUserRepository$data_release(userApiRepositoryProvider.get(), selfRepositoryProvider.get());
  }

  public static UserDataModule_Companion_ProvideSelfUserRepository$data_releaseFactory create(
      Provider<UserApiRepository> userApiRepositoryProvider,
      Provider<UserRepository> selfRepositoryProvider) {
    return new UserDataModule_Companion_ProvideSelfUserRepository$data_releaseFactory(userApiRepositoryProvider, selfRepositoryProvider);
  }

  /**
   * A null result from the module method is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static SelfUserRepository provideSelfUserRepository$data_release(
      UserApiRepository userApiRepository, UserRepository selfRepository) {
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.provideSelfUserRepository$data_release(userApiRepository, selfRepository));
  }
}
