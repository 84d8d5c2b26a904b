package com.zenrizo.clean.presentation.post;

import app.feed2.UserlinePostsSource;
import userline.data.UserlineRepository;

import lm.c_2;
import lm.e_2;

public final class PostMediaFactory implements c_2<UserlinePostsSource> {
  public static UserlinePostsSource provideMedia(FeedRequest request, UserlineRepository repository) {
    // The request builds the posts source from the repository on each call.
    return e_2.e(request.createUseCase(repository));
  }
}
