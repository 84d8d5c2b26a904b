/*
 * Builds an EitherPagesSeed with UserlineException as its first type argument and pages of Post
 * lists, using a UserlineApiRepository and an ExceptionLogger passed to UserDataModule.Companion.
 * It binds the same type as the userline-editorial factory and differs only in which module method
 * it calls. get() pulls both providers and defers to the static method.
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

public final class UserDataModule_Companion_PagesSeedUserlineProvider$data_releaseFactory implements Factory<EitherPagesSeed<UserlineException, Page<List<Post>>>> {
  /**
   * A Provider rather than an instance, so lookup waits until get() is called.
   */
  private final Provider<UserlineApiRepository> repositoryProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public UserDataModule_Companion_PagesSeedUserlineProvider$data_releaseFactory(
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public EitherPagesSeed<UserlineException, Page<List<Post>>> get() {
    // No result is cached; each get() runs the module method again.
    return pagesSeedUserlineProvider$data_release(repositoryProvider.get(), exceptionLoggerProvider.get());
  }

  /**
   * Each call constructs a new factory over the given providers.
   */
  public static UserDataModule_Companion_PagesSeedUserlineProvider$data_releaseFactory create(
      Provider<UserlineApiRepository> repositoryProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new UserDataModule_Companion_PagesSeedUserlineProvider$data_releaseFactory(repositoryProvider, exceptionLoggerProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNull here, and get() delegates to this
   * same path.
   */
  public static EitherPagesSeed<UserlineException, Page<List<Post>>> pagesSeedUserlineProvider$data_release(
      UserlineApiRepository repository, ExceptionLogger exceptionLogger) {
    return Preconditions.checkNotNull(UserDataModule.Companion.pagesSeedUserlineProvider$data_release(repository, exceptionLogger));
  }
}
