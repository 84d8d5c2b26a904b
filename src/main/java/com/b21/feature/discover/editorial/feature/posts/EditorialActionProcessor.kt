package com.b21.feature.discover.editorial.feature.posts

import app.analytics2.CollectionTracker
import common.EditorialEffect
import domain.PostsUseCase
import result.Result

class EditorialActionProcessor(
  private val postsUseCaseUserline: PostsUseCase,
  private val eventManager: CollectionTracker,
  private val main: nm.u_2
) : Function1<EditorialAction, nm.h_2<out EditorialEffect>> {

  override fun invoke(action: EditorialAction): nm.h_2<out EditorialEffect> {
    return when (action) {
      EditorialAction.ShowLoading -> showLoading()
      EditorialAction.LoadPosts -> loadPosts()
      is EditorialAction.Paginate -> paginate(action.nextPage)
    }
  }

  private fun showLoading(): nm.h_2<EditorialEffect> {
    // The reset runs as soon as the action is processed, not when the returned stream is
    // subscribed.
    postsUseCaseUserline.reset()
    return nm.h_2.a0(EditorialEffect.Loading)
  }

  private fun loadPosts(): nm.h_2<EditorialEffect> {
    return postsUseCaseUserline.posts()
      .d0 { either ->
        when (either) {
          is Result.Success -> {
            // Page views are tracked on success and failure alike, so every result from posts()
            // counts once.
            eventManager.trackEditorialPagesViewed()
            EditorialEffect.PostsSuccessAction(either.value)
          }
          is Result.Failure -> {
            eventManager.trackEditorialPagesViewed()
            // A failure becomes ResetAction rather than an error effect.
            EditorialEffect.ResetAction
          }
        }
      }
      .G0(EditorialEffect.Loading)
      .k0(main)
  }

  private fun paginate(nextPage: String): nm.h_2<EditorialEffect> {
    postsUseCaseUserline.paginate(nextPage)
    // Only the Pagination effect is emitted here; no posts come back from this branch.
    return nm.h_2.a0(EditorialEffect.Pagination)
  }
}
