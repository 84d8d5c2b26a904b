/*
 * Hands the Dagger graph an EitherPagesSeed whose left type is UserlineException and whose right
 * type is a page of Post lists. The seed itself comes from
 * UserDataModule.pagesSeedUserlineProvider$data_release. Construction or create() only keeps the
 * UserlineApiRepository and ExceptionLogger providers. On get(), both are resolved, repository
 * first, and passed to the static method. Its result is null-checked before it is returned.
 */
package com.zenrizo.clean.data.base.dependency;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;
import com.zenrizo.clean.data.post.UserlineApiRepository;
import userline.data.Post;
import com.zenrizo.clean.domain.post.UserlineException;
import app.model.Page;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class UserDataModule_PagesSeedUserlineProvider$data_releaseFactory
    implements Factory<EitherPagesSeed<UserlineException, Page<List<Post>>>> {
  /**
   * Resolved lazily on each get() rather than once, so this factory holds no repository instance
   * itself.
   */
  private final Provider<UserlineApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_PagesSeedUserlineProvider$data_releaseFactory(
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  public static UserDataModule_PagesSeedUserlineProvider$data_releaseFactory create(
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_PagesSeedUserlineProvider$data_releaseFactory(
        repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * Bypasses the providers for callers with concrete dependencies. checkNotNull turns a null
   * module result into a NullPointerException with the message below.
   */
  public static EitherPagesSeed<UserlineException, Page<List<Post>>>
      pagesSeedUserlineProvider$data_release(
          UserlineApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(
        UserDataModule.pagesSeedUserlineProvider$data_release(repository, exceptionLogger),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EitherPagesSeed<UserlineException, Page<List<Post>>> get() {
    return pagesSeedUserlineProvider$data_release(
        repositoryProvider.get(), exceptionLoggerProvider.get());
  }
}
