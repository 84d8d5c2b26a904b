/*
 * Supplies a PagesSeed of Page<List<User>> with a Boolean second type through a Dagger Factory.
 * Each get() pulls a PostApiRepository and an ExceptionLogger from their providers and forwards
 * them to a static UserDataModule method. Nothing is cached, so every request reaches that method
 * anew.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;
import app.profiles.User;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedLikersProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<User>>, Boolean>> {
  /**
   * Resolved per get(); a null provider here fails with a NullPointerException only at that point.
   */
  private final Provider<PostApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedLikersProvider$data_releaseFactory(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<User>>, Boolean> get() {
    // The repository is obtained before the logger, as Java evaluates arguments left to right.
    return pagesSeedLikersProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedLikersProvider$data_releaseFactory create(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedLikersProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<User>>, Boolean> pagesSeedLikersProvider$data_release(
      PostApiRepository repository, ExceptionLogger exceptionLogger) {
    // A null seed from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedLikersProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
