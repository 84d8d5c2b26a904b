package com.zenrizo.clean.presentation.feed;

import app.feed3.PageInserter;
import app.feed3.RandomIntAdapter;

import lm.c_2;
import lm.e_2;

public final class FeedStateFactory implements c_2<PageInserter<FeedItem, FeedItem.AdItem>> {
  public static PageInserter<FeedItem, FeedItem.AdItem> provideFeedState(RandomIntAdapter random) {
    // Nothing is cached here; each call asks FeedView.Module.Companion again.
    return e_2.e(FeedView.Module.Companion.provideFeedState(random));
  }
}
