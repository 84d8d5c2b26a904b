/*
 * Supplies UserlineObservableFactory instances from seven Providers. These are the post, comment
 * and closet data repositories, a Flowable of String and Boolean pairs, two Observables of the
 * same pair type, and an Observable of Post updates. get resolves each Provider once per call, in
 * constructor order, and newInstance forwards the values unchanged to the factory's constructor.
 * create and the public constructor are interchangeable ways to build this object.
 */
package com.zenrizo.clean.data.post;

import com.zenrizo.clean.data.closet.ClosetDataRepository;

import userline.data.Post;

import dagger.internal.Factory;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import javax.inject.Provider;

import kotlin.Pair;

public final class UserlineObservableFactory_Factory
    implements Factory<UserlineObservableFactory> {
  private final Provider<PostDataRepository> postRepositoryProvider;

  /**
   * This yields a plain Flowable, while the follow and wishlist streams are Observables, so the
   * type keeps it from being confused with them.
   */
  private final Provider<Flowable<Pair<String, Boolean>>> subscribeProvider;

  private final Provider<Observable<Pair<String, Boolean>>> followObservableProvider;

  /**
   * The comment repository also comes through a Provider, and this class does not call it until
   * get runs, not when the factory itself is created.
   */
  private final Provider<CommentDataRepository> commentDataRepositoryProvider;

  private final Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider;

  private final Provider<ClosetDataRepository> closetDataRepositoryProvider;

  /**
   * Post updates arrive as whole Post objects rather than as String and Boolean pairs, unlike the
   * three pair streams above.
   */
  private final Provider<Observable<Post>> postUpdatedObservableProvider;

  /**
   * The constructor parameters follow the same order as newInstance's, and each one is stored as
   * given with no null checks; create passes them through in that order too.
   */
  public UserlineObservableFactory_Factory(
      Provider<PostDataRepository> postRepositoryProvider,
      Provider<Flowable<Pair<String, Boolean>>> subscribeProvider,
      Provider<Observable<Pair<String, Boolean>>> followObservableProvider,
      Provider<CommentDataRepository> commentDataRepositoryProvider,
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider,
      Provider<ClosetDataRepository> closetDataRepositoryProvider,
      Provider<Observable<Post>> postUpdatedObservableProvider) {
    this.postRepositoryProvider = postRepositoryProvider;
    this.subscribeProvider = subscribeProvider;
    this.followObservableProvider = followObservableProvider;
    this.commentDataRepositoryProvider = commentDataRepositoryProvider;
    this.wishlistEmitterProvider = wishlistEmitterProvider;
    this.closetDataRepositoryProvider = closetDataRepositoryProvider;
    this.postUpdatedObservableProvider = postUpdatedObservableProvider;
  }

  @Override
  public UserlineObservableFactory get() {
    // Resolution happens per get, so an unscoped dependency gives each factory built here its own
    // instance, while a scoped binding lets every factory share one.
    return newInstance(
        postRepositoryProvider.get(),
        subscribeProvider.get(),
        followObservableProvider.get(),
        commentDataRepositoryProvider.get(),
        wishlistEmitterProvider.get(),
        closetDataRepositoryProvider.get(),
        postUpdatedObservableProvider.get());
  }

  public static UserlineObservableFactory_Factory create(
      Provider<PostDataRepository> postRepositoryProvider,
      Provider<Flowable<Pair<String, Boolean>>> subscribeProvider,
      Provider<Observable<Pair<String, Boolean>>> followObservableProvider,
      Provider<CommentDataRepository> commentDataRepositoryProvider,
      Provider<Observable<Pair<String, Boolean>>> wishlistEmitterProvider,
      Provider<ClosetDataRepository> closetDataRepositoryProvider,
      Provider<Observable<Post>> postUpdatedObservableProvider) {
    return new UserlineObservableFactory_Factory(
        postRepositoryProvider,
        subscribeProvider,
        followObservableProvider,
        commentDataRepositoryProvider,
        wishlistEmitterProvider,
        closetDataRepositoryProvider,
        postUpdatedObservableProvider);
  }

  public static UserlineObservableFactory newInstance(
      PostDataRepository postRepository,
      Flowable<Pair<String, Boolean>> subscribe,
      Observable<Pair<String, Boolean>> followObservable,
      CommentDataRepository commentDataRepository,
      Observable<Pair<String, Boolean>> wishlistEmitter,
      ClosetDataRepository closetDataRepository,
      Observable<Post> postUpdatedObservable) {
    // followObservable must stay third and wishlistEmitter fifth. Both are Observables of String
    // and Boolean pairs, so swapping them compiles and mixes up the two kinds of event.
    return new UserlineObservableFactory(
        postRepository,
        subscribe,
        followObservable,
        commentDataRepository,
        wishlistEmitter,
        closetDataRepository,
        postUpdatedObservable);
  }
}
