/*
 * Produces an EitherPagesSeed with Throwable as its first type argument and pages of Post lists,
 * sourced from a PostApiRepository, the same repository type the likers factory uses. get()
 * fetches the repository and the ExceptionLogger from their providers and passes them through the
 * static method to UserDataModule.Companion.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;

import userline.data.Post;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedPostsProvider$data_releaseFactory implements Factory<EitherPagesSeed<Throwable, Page<List<Post>>>> {
  /**
   * Kept as a Provider so the repository is looked up at each get() call rather than fixed at
   * construction.
   */
  private final Provider<PostApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedPostsProvider$data_releaseFactory(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<Throwable, Page<List<Post>>> get() {
    // No seed is cached between calls; a second get() invokes the module again with whatever the
    // providers then return.
    return pagesSeedPostsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedPostsProvider$data_releaseFactory create(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedPostsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The seed built from plain instances is checked with Preconditions.checkNotNull before it is
   * returned.
   */
  public static EitherPagesSeed<Throwable, Page<List<Post>>> pagesSeedPostsProvider$data_release(
      PostApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedPostsProvider$data_release(repository, exceptionLogger));
  }
}
