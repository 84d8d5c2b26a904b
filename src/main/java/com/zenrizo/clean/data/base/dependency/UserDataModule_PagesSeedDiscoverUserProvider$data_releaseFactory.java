/*
 * Supplies a PagesSeed of Page<List<UserAndPosts>> with a Boolean second type as a Dagger Factory.
 * Each get() asks the UserApiRepository and ExceptionLogger providers for their objects and passes
 * them to a static UserDataModule method. The static method is public, so code holding both
 * objects can call it without a factory.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.user.UserApiRepository;
import app.profiles.UserAndPosts;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedDiscoverUserProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<UserAndPosts>>, Boolean>> {
  /**
   * Only read inside get(); constructing the factory resolves nothing.
   */
  private final Provider<UserApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedDiscoverUserProvider$data_releaseFactory(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<UserAndPosts>>, Boolean> get() {
    // Repository first, logger second, left to right; this factory stores no seed between calls.
    return pagesSeedDiscoverUserProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedDiscoverUserProvider$data_releaseFactory create(
      Provider<UserApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedDiscoverUserProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<UserAndPosts>>, Boolean> pagesSeedDiscoverUserProvider$data_release(
      UserApiRepository repository, ExceptionLogger exceptionLogger) {
    // Turns a null from the module method into a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedDiscoverUserProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
