/*
 * Provides a UserlinePostsSource by letting the FeedRequest build its use case over the given
 * UserlineRepository, with Dagger's null check applied to the result.
 */
package com.zenrizo.clean.presentation.post;

import app.feed2.UserlinePostsSource;
import userline.data.UserlineRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostMediaFactory {
  public static UserlinePostsSource provideMedia(FeedRequest request, UserlineRepository repository) {
    return Preconditions.checkNotNullFromProvides(request.createUseCase(repository));
  }
}
