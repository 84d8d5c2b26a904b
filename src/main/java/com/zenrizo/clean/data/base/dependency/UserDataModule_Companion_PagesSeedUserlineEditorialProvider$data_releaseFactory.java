/*
 * Provides an EitherPagesSeed whose first type argument is UserlineException rather than
 * Throwable, with pages of Post lists, built from a UserlineApiRepository and an ExceptionLogger
 * by UserDataModule.Companion. The userline factory shares this exact type and inputs and differs
 * only in the module method it calls. get() resolves both providers and hands off to the static
 * method.
 */
package com.zenrizo.clean.data.base.dependency;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.UserlineApiRepository;
import com.zenrizo.clean.domain.post.UserlineException;

import userline.data.Post;

import java.util.List;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDataModule_Companion_PagesSeedUserlineEditorialProvider$data_releaseFactory implements Factory<EitherPagesSeed<UserlineException, Page<List<Post>>>> {
  private final Provider<UserlineApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  /**
   * Stores the providers without validation; neither the repository nor the logger is requested
   * until get().
   */
  public UserDataModule_Companion_PagesSeedUserlineEditorialProvider$data_releaseFactory(
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<UserlineException, Page<List<Post>>> get() {
    // Arguments are evaluated left to right, so the repository is fetched before the logger, and a
    // null module result becomes a NullPointerException from Preconditions.
    return pagesSeedUserlineEditorialProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  public static UserDataModule_Companion_PagesSeedUserlineEditorialProvider$data_releaseFactory create(
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedUserlineEditorialProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The static form builds the same seed from plain instances, with the result passed through
   * Preconditions.checkNotNull.
   */
  public static EitherPagesSeed<UserlineException, Page<List<Post>>> pagesSeedUserlineEditorialProvider$data_release(
      UserlineApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedUserlineEditorialProvider$data_release(repository, exceptionLogger));
  }
}
