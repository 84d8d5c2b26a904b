/*
 * Gets the feed's string Observable from a FeedView companion factory and throws through Dagger's
 * null check if that factory returns null.
 */
package com.zenrizo.clean.presentation.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

public final class FeedQueryFactory {
  public static Observable<String> provideFeedQuery(FeedView view) {
    return Preconditions.checkNotNullFromProvides(FeedView.FeedViewCompanion.FeedViewFactory.observeAnimateTagView(view));
  }
}
