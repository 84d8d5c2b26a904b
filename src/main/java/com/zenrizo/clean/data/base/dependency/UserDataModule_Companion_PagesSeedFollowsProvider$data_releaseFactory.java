/*
 * Hands the graph a PagesSeed of User lists with a Boolean second type argument, built by
 * UserDataModule.Companion from a UserApiRepository and an ExceptionLogger. Those two come from
 * providers at get() time; the static method is the one place that calls the module, and get()
 * routes through it.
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

import app.profiles.User;

public final class UserDataModule_Companion_PagesSeedFollowsProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<User>>, Boolean>> {
  /**
   * Resolved lazily: the provider is not called in the constructor, only inside get().
   */
  private final Provider<UserApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedFollowsProvider$data_releaseFactory(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<User>>, Boolean> get() {
    // The repository is fetched first and the logger second, by Java's left-to-right evaluation;
    // each call reaches the module method afresh with no cached seed.
    return pagesSeedFollowsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedFollowsProvider$data_releaseFactory create(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedFollowsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Callers holding plain instances can use this directly; the module result is still passed
   * through Preconditions.checkNotNull.
   */
  public static PagesSeed<Page<List<User>>, Boolean> pagesSeedFollowsProvider$data_release(
      UserApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedFollowsProvider$data_release(repository, exceptionLogger));
  }
}
