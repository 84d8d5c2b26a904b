/*
 * Provides a TextCallback by letting the FeedRequest choose a use case from the URL refresher and
 * the post actions it is given. A null choice throws through Dagger's null check.
 */
package com.zenrizo.clean.presentation.post;

import app.feed2.PostActions;
import app.feed2.UserlineUrlRefresher;
import app.model.TextCallback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostSourceFactory {
  public static TextCallback provideSource(FeedRequest request, UserlineUrlRefresher refresher, PostActions postActions) {
    return Preconditions.checkNotNullFromProvides(request.chooseUseCase(refresher, postActions));
  }
}
