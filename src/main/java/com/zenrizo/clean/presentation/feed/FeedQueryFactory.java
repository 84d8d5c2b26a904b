package com.zenrizo.clean.presentation.feed;

import lm.c_2;
import lm.e_2;

import nm.p_2;

public final class FeedQueryFactory implements c_2<p_2<String>> {
  public static p_2<String> provideFeedQuery(FeedView view) {
    // Each call asks FeedView.Module.Companion again for this view's query.
    return e_2.e(FeedView.Module.Companion.provideFeedQuery(view));
  }
}
