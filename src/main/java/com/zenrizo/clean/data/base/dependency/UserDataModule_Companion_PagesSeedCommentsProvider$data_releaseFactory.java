/*
 * Creates a PagesSeed<Page<List<Comment>>, Boolean> for comments from a PostApiRepository and an
 * ExceptionLogger. The factory keeps the two Providers and resolves them only in get(), which
 * forwards the results to UserDataModule.Companion. The static method throws NullPointerException
 * on a null seed.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;

import userline.data.Comment;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedCommentsProvider$data_releaseFactory
    implements Factory<PagesSeed<Page<List<Comment>>, Boolean>> {
  /**
   * Provides the PostApiRepository instance, fetched anew on each get().
   */
  private final Provider<PostApiRepository> repositoryProvider;

  /**
   * Logger provider, resolved after the repository provider in get().
   */
  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedCommentsProvider$data_releaseFactory(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<Comment>>, Boolean> get() {
    return pagesSeedCommentsProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedCommentsProvider$data_releaseFactory create(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    // Each create() returns a new factory bound to the two given providers, so no instance is
    // shared.
    return new UserDataModule_Companion_PagesSeedCommentsProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  public static PagesSeed<Page<List<Comment>>, Boolean> pagesSeedCommentsProvider$data_release(
      PostApiRepository repository, ExceptionLogger logger) {
    // Callers that already hold a repository and a logger can call this directly and skip the
    // Providers.
    return Preconditions.checkNotNullFromProvides(UserDataModule.Companion.pagesSeedCommentsProvider$data_release(repository, logger));
  }
}
