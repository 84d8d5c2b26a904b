/*
 * Builds the SelfUserRepository binding for the Dagger graph through
 * UserDataModule.provideSelfUserRepository$data_release. That method combines a UserApiRepository
 * with a UserRepository. This class only stores providers for the two inputs. get() resolves them
 * in declaration order, API repository first, and returns the module's result after checkNotNull
 * rules out null.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.user.api.UserApiRepository;
import com.zenrizo.clean.data.user.cache.SelfUserRepository;
import app.user.settings.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_ProvideSelfUserRepository$data_releaseFactory
    implements Factory<SelfUserRepository> {
  private final Provider<UserApiRepository> userApiRepositoryProvider;

  /**
   * Typed as the UserRepository interface, yet passed as the second module argument. Keep the
   * argument order in get() matched to the module signature.
   */
  private final Provider<UserRepository> selfRepositoryProvider;

  public UserDataModule_ProvideSelfUserRepository$data_releaseFactory(
      Provider<UserApiRepository> userApiRepositoryProvider,
      Provider<UserRepository> selfRepositoryProvider) {
    this.userApiRepositoryProvider = userApiRepositoryProvider;
    this.selfRepositoryProvider = selfRepositoryProvider;
  }

  public static UserDataModule_ProvideSelfUserRepository$data_releaseFactory create(
      Provider<UserApiRepository> userApiRepositoryProvider,
      Provider<UserRepository> selfRepositoryProvider) {
    return new UserDataModule_ProvideSelfUserRepository$data_releaseFactory(
        userApiRepositoryProvider, selfRepositoryProvider);
  }

  /**
   * Direct entry point when both repositories are already available. A null result throws a
   * NullPointerException with the message below.
   */
  public static SelfUserRepository provideSelfUserRepository$data_release(
      UserApiRepository userApiRepository, UserRepository selfRepository) {
    return Preconditions.checkNotNull(
        UserDataModule.provideSelfUserRepository$data_release(userApiRepository, selfRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SelfUserRepository get() {
    return provideSelfUserRepository$data_release(
        userApiRepositoryProvider.get(), selfRepositoryProvider.get());
  }
}
