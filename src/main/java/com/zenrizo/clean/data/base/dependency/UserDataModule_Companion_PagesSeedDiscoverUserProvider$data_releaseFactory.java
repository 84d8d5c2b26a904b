/*
 * Supplies the injection graph with a PagesSeed whose pages hold lists of UserAndPosts and whose
 * second type argument is Boolean. A UserApiRepository and an ExceptionLogger are pulled from
 * their providers and passed to UserDataModule.Companion, which builds the seed. get() and the
 * static method share that one module call, so both paths yield the same kind of object.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.user.UserApiRepository;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.profiles.UserAndPosts;

public final class UserDataModule_Companion_PagesSeedDiscoverUserProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<UserAndPosts>>, Boolean>> {
  /**
   * The repository is held as a Provider, so it is resolved only when get() runs, not when the
   * factory is built.
   */
  private final Provider<UserApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedDiscoverUserProvider$data_releaseFactory(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<UserAndPosts>>, Boolean> get() {
    // Arguments are evaluated left to right, so the repository is obtained before the logger;
    // nothing is cached here, so every call runs the module method again.
    return pagesSeedDiscoverUserProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedDiscoverUserProvider$data_releaseFactory create(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedDiscoverUserProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<UserAndPosts>>, Boolean> pagesSeedDiscoverUserProvider$data_release(
      UserApiRepository repository, ExceptionLogger exceptionLogger) {
    // The module's return value passes through Preconditions.checkNotNull before it reaches any
    // caller.
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedDiscoverUserProvider$data_release(repository, exceptionLogger));
  }
}
