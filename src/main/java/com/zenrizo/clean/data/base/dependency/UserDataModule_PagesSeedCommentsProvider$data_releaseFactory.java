/*
 * Supplies a PagesSeed of Page<List<Comment>> with a Boolean second type through a Dagger Factory.
 * It keeps providers for a PostApiRepository and an ExceptionLogger, resolves both on each get(),
 * and forwards them to a static UserDataModule method with no module instance needed.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;
import userline.data.Comment;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedCommentsProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<Comment>>, Boolean>> {
  /**
   * Resolved once per get(), never at construction, so building this factory does not create a
   * repository.
   */
  private final Provider<PostApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedCommentsProvider$data_releaseFactory(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<Comment>>, Boolean> get() {
    // A fresh seed comes from the module method on every call; nothing is cached in this factory.
    return pagesSeedCommentsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedCommentsProvider$data_releaseFactory create(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedCommentsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<Comment>>, Boolean> pagesSeedCommentsProvider$data_release(
      PostApiRepository repository, ExceptionLogger exceptionLogger) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedCommentsProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
