/*
 * Builds a PagesSeed of User lists, with Boolean as its second type argument, from a
 * PostApiRepository and an ExceptionLogger by way of UserDataModule.Companion. Its seed type
 * matches the follows factory's, but its source is the post repository rather than the user one.
 * get() resolves both providers and defers to the static method.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.PostApiRepository;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.profiles.User;

public final class UserDataModule_Companion_PagesSeedLikersProvider$data_releaseFactory implements Factory<PagesSeed<Page<List<User>>, Boolean>> {
  private final Provider<PostApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * No null checks are made on the providers; a null one surfaces as a NullPointerException on the
   * first get().
   */
  public UserDataModule_Companion_PagesSeedLikersProvider$data_releaseFactory(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PagesSeed<Page<List<User>>, Boolean> get() {
    return pagesSeedLikersProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Returns a new factory on every call; it does not reuse an earlier instance.
   */
  public static UserDataModule_Companion_PagesSeedLikersProvider$data_releaseFactory create(
      Provider<PostApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedLikersProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * This static form gives the same construction without Provider wrappers, and the result still
   * goes through Preconditions.checkNotNull.
   */
  public static PagesSeed<Page<List<User>>, Boolean> pagesSeedLikersProvider$data_release(
      PostApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedLikersProvider$data_release(repository, exceptionLogger));
  }
}
