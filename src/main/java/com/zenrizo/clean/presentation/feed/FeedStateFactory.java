/*
 * Builds the feed's page inserter for feed items and ad items from a RandomIntAdapter, using a
 * FeedView companion factory, and throws if the factory returns null.
 */
package com.zenrizo.clean.presentation.feed;

import app.feed3.PageInserter;
import app.feed3.RandomIntAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedStateFactory {
  public static PageInserter<FeedItem, FeedItem.AdItem> provideFeedState(RandomIntAdapter random) {
    return Preconditions.checkNotNullFromProvides(FeedView.FeedViewCompanion.FeedViewFactory.createFeedStore(random));
  }
}
