/*
 * Provides the EventSource that a FeedRequest returns from toScreen and throws through Dagger's
 * null check when that value is null.
 */
package com.zenrizo.clean.presentation.post;

import app.analytics2.EventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostDataFactory {
  public static EventSource provideData(FeedRequest request) {
    return Preconditions.checkNotNullFromProvides(request.toScreen());
  }
}
