/*
 * Supplies a PagesSeed of Page<List<User>> with a Boolean second type as a Dagger Factory. It
 * holds a UserApiRepository provider and an ExceptionLogger provider, resolves both on each get(),
 * and hands them to a static UserDataModule method, which needs no module instance.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.user.UserApiRepository;
import app.profiles.User;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedFollowsProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<User>>, Boolean>> {
  /**
   * Kept as given, with no null check, and consulted only when get() runs.
   */
  private final Provider<UserApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedFollowsProvider$data_releaseFactory(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<User>>, Boolean> get() {
    // Each call goes through the module method again, so a new seed may come back each time.
    return pagesSeedFollowsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedFollowsProvider$data_releaseFactory create(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedFollowsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<User>>, Boolean> pagesSeedFollowsProvider$data_release(
      UserApiRepository repository, ExceptionLogger exceptionLogger) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedFollowsProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
