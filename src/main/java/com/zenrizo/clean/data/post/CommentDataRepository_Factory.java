/*
 * Supplies CommentDataRepository instances by holding four Providers and resolving them only when
 * get runs, so this factory can exist before its dependencies are built. create and the
 * constructor do the same thing. newInstance is the one place in this class that calls the
 * repository's constructor, and it takes already resolved values in this order: comment stream
 * factory, post API repository, comment page seed, exception logger.
 */
package com.zenrizo.clean.data.post;

import app.model.Page;

import com.zenrizo.clean.data.base.PagesSeed;
import com.zenrizo.clean.data.base.net.ExceptionLogger;

import userline.data.Comment;

import java.util.List;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentDataRepository_Factory
    implements Factory<CommentDataRepository> {
  private final Provider<CommentObservableFactory> commentObservableFactoryProvider;

  private final Provider<PostApiRepository> postApiRepositoryProvider;

  /**
   * The seed's type arguments are pages of comment lists and Boolean, so only a binding with
   * exactly those type arguments satisfies this Provider.
   */
  private final Provider<PagesSeed<Page<List<Comment>>, Boolean>> commentPagesSeedProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  public CommentDataRepository_Factory(
      Provider<CommentObservableFactory> commentObservableFactoryProvider,
      Provider<PostApiRepository> postApiRepositoryProvider,
      Provider<PagesSeed<Page<List<Comment>>, Boolean>> commentPagesSeedProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    this.commentObservableFactoryProvider = commentObservableFactoryProvider;
    this.postApiRepositoryProvider = postApiRepositoryProvider;
    this.commentPagesSeedProvider = commentPagesSeedProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
  }

  @Override
  public CommentDataRepository get() {
    // Each Provider is resolved once per get, in argument order, and a Provider that throws stops
    // construction before the repository is made.
    return newInstance(
        commentObservableFactoryProvider.get(),
        postApiRepositoryProvider.get(),
        commentPagesSeedProvider.get(),
        exceptionLoggerProvider.get());
  }

  public static CommentDataRepository_Factory create(
      Provider<CommentObservableFactory> commentObservableFactoryProvider,
      Provider<PostApiRepository> postApiRepositoryProvider,
      Provider<PagesSeed<Page<List<Comment>>, Boolean>> commentPagesSeedProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider) {
    return new CommentDataRepository_Factory(
        commentObservableFactoryProvider,
        postApiRepositoryProvider,
        commentPagesSeedProvider,
        exceptionLoggerProvider);
  }

  public static CommentDataRepository newInstance(
      CommentObservableFactory commentObservableFactory,
      PostApiRepository postApiRepository,
      PagesSeed<Page<List<Comment>>, Boolean> commentPagesSeed,
      ExceptionLogger exceptionLogger) {
    return new CommentDataRepository(
        commentObservableFactory,
        postApiRepository,
        commentPagesSeed,
        exceptionLogger);
  }
}
