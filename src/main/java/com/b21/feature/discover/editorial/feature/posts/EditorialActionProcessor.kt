/*
 * Maps each EditorialAction to a Flowable of FeedAction and drives PostsUseCase as a side effect.
 * ShowLoading resets the use case and emits LoadingAction. Paginate asks it for the next page and
 * emits NoChangeAction. LoadPosts returns the use case's post stream.
 */
package com.b21.feature.discover.editorial.feature.posts

import app.analytics2.CollectionTracker
import app.feed.FeedAction
import domain.PostsUseCase
import result.Result

class EditorialActionProcessor(
  private val postsUseCaseUserline: PostsUseCase,
  private val eventManager: CollectionTracker,
  private val main: io.reactivex.Scheduler
) : Function1<EditorialAction, io.reactivex.Flowable<out FeedAction>> {

  override fun invoke(action: EditorialAction): io.reactivex.Flowable<out FeedAction> {
    return when (action) {
      EditorialAction.ShowLoading -> showLoading()
      EditorialAction.LoadPosts -> loadPosts()
      is EditorialAction.Paginate -> paginate(action.nextPage)
    }
  }

  private fun showLoading(): io.reactivex.Flowable<FeedAction> {
    postsUseCaseUserline.reset()
    return io.reactivex.Flowable.just(FeedAction.LoadingAction)
  }

  /**
   * LoadingAction is emitted before any result, and all emissions are delivered on main.
   */
  private fun loadPosts(): io.reactivex.Flowable<FeedAction> {
    // Both outcomes count as a viewed page. A failure becomes ResetAction rather than an error
    // signal, so a failed result does not end the stream.
    return postsUseCaseUserline.posts()
      .map { either ->
        when (either) {
          is Result.Success -> {
            eventManager.trackEditorialPagesViewed()
            FeedAction.PostsSuccess(either.value)
          }
          is Result.Failure -> {
            eventManager.trackEditorialPagesViewed()
            FeedAction.ResetAction
          }
        }
      }
      .startWith(FeedAction.LoadingAction)
      .observeOn(main)
  }

  private fun paginate(nextPage: String): io.reactivex.Flowable<FeedAction> {
    postsUseCaseUserline.paginate(nextPage)
    return io.reactivex.Flowable.just(FeedAction.NoChangeAction)
  }
}
