package com.zenrizo.clean.presentation.post;

import app.feed2.PostActions;
import app.feed2.UserlineUrlRefresher;
import app.model.TextCallback;

import lm.c_2;
import lm.e_2;

public final class PostSourceFactory implements c_2<TextCallback> {
  public static TextCallback provideSource(FeedRequest request, UserlineUrlRefresher refresher, PostActions postActions) {
    // The request picks which use case to return from the refresher and post actions given.
    return e_2.e(request.chooseUseCase(refresher, postActions));
  }
}
