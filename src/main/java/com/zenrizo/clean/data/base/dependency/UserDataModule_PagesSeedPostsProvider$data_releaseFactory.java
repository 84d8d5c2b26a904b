/*
 * Supplies an EitherPagesSeed over Throwable and Page<List<Post>> as a Dagger Factory. It holds
 * providers for a PostApiRepository and an ExceptionLogger, resolves both on every get(), and
 * passes them to a static UserDataModule method, so no module object is involved.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;
import userline.data.Post;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedPostsProvider$data_releaseFactory implements Factory<EitherPagesSeed<Throwable, Page<List<Post>>>> {
  /**
   * Not resolved at construction; only get() asks it for a repository.
   */
  private final Provider<PostApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedPostsProvider$data_releaseFactory(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<Post>>> get() {
    // No seed is stored, so each call builds through the module method again, repository resolved
    // before logger.
    return pagesSeedPostsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_PagesSeedPostsProvider$data_releaseFactory create(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedPostsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static EitherPagesSeed<Throwable, Page<List<Post>>> pagesSeedPostsProvider$data_release(
      PostApiRepository repository, ExceptionLogger exceptionLogger) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(UserDataModule.pagesSeedPostsProvider$data_release(repository, exceptionLogger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
