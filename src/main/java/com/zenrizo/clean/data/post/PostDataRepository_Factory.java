/*
 * Supplies PostDataRepository instances from three Providers: the post API repository, a paging
 * seed whose results are either a Throwable or a page of post lists, and the exception logger. get
 * resolves all three at call time and passes them to newInstance, the one place in this class that
 * calls the repository constructor. A change to that constructor's parameters therefore has to be
 * mirrored in newInstance, get, create and this class's constructor.
 */
package com.zenrizo.clean.data.post;

import app.model.Page;

import com.zenrizo.clean.data.base.EitherPagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import userline.data.Post;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDataRepository_Factory implements Factory<PostDataRepository> {
  private final Provider<PostApiRepository> apiRepositoryProvider;

  /**
   * The error side of this seed is a plain Throwable, while the seeds in
   * UserlineDataRepository_Factory use UserlineException, so the two bindings are not
   * interchangeable.
   */
  private final Provider<EitherPagesSeed<Throwable, Page<List<Post>>>> postPagesSeedProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public PostDataRepository_Factory(
      Provider<PostApiRepository> apiRepositoryProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Post>>>> postPagesSeedProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.postPagesSeedProvider = postPagesSeedProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public PostDataRepository get() {
    return newInstance(
        apiRepositoryProvider.get(), postPagesSeedProvider.get(), exceptionLoggerProvider.get());
  }

  public static PostDataRepository_Factory create(
      Provider<PostApiRepository> apiRepositoryProvider,
      Provider<EitherPagesSeed<Throwable, Page<List<Post>>>> postPagesSeedProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new PostDataRepository_Factory(
        apiRepositoryProvider, postPagesSeedProvider, exceptionLoggerProvider);
  }

  public static PostDataRepository newInstance(
      PostApiRepository apiRepository,
      EitherPagesSeed<Throwable, Page<List<Post>>> postPagesSeed,
      ExceptionLogger exceptionLogger) {
    return new PostDataRepository(apiRepository, postPagesSeed, exceptionLogger);
  }
}
