/*
 * Builds the posts Feature from FeedState.LoadingState, EditorialAction.LoadPosts, a LoadMoreActor
 * and an EditorialActionProcessor made from the injected use case, tracker and scheduler.
 */
package com.b21.feature.discover.editorial.feature.posts

import app.analytics2.CollectionTracker
import app.feed.FeedAction
import app.feed.FeedState
import domain.PostsUseCase
import javax.inject.Inject
import mvi.Feature

open class EditorialPostsFeature
@Inject
constructor(
  postsUserlineEditorialUseCase: PostsUseCase,
  eventManager: CollectionTracker,
  main: io.reactivex.Scheduler
) : Feature<FeedState, EditorialPostsWish, EditorialAction, FeedAction>(
  FeedState.LoadingState,
    EditorialAction.LoadPosts,
    LoadMoreActor(),
    EditorialActionProcessor(postsUserlineEditorialUseCase, eventManager, main)
)
