package com.zenrizo.clean.presentation.post;

import app.analytics2.EventSource;

import lm.c_2;
import lm.e_2;

public final class PostDataFactory implements c_2<EventSource> {
  public static EventSource provideData(FeedRequest request) {
    // The event source is whatever the request reports; nothing is cached here.
    return e_2.e(request.provideEventSource());
  }
}
