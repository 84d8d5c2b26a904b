/*
 * Connects the rewards form view to FormFeature while the lifecycle owner is started: feature
 * states are rendered on the view, news events become snackbars, and user wishes from the view are
 * fed back into the feature. All three subscriptions open in onStart and close in onStop, so
 * nothing reaches the view, and no wishes reach the feature, while the owner is stopped.
 */
package com.b21.feature.rewards.presentation.form

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.SnackbarHelper
import app.util.exhaustive
import com.b21.feature.rewards.R
import com.b21.feature.rewards.presentation.form.feature.FormFeature
import com.b21.feature.rewards.presentation.form.feature.RewardsFormNews
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

internal open class RewardsFormPresenter(
  private val view: RewardsFormView,
  private val snackbarHelper: SnackbarHelper,
  private val feature: FormFeature
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  override fun onStart(owner: LifecycleOwner) {
    disposables.add(
      feature.subscribe(
        { view.render(it) },
        { throw RuntimeException(it) },
        { throw RuntimeException() }
      )
    )

    disposables.add(
      feature.news.subscribe(
        { news(it) },
        { throw RuntimeException(it) },
        { throw RuntimeException() }
      )
    )

    // Observable.wrap adapts the view's wish source so each wish goes straight into
    // feature.accept, closing the loop from view back to feature.
    disposables.add(
      Observable.wrap(view.getWishes())
        .subscribe(
          { feature.accept(it) },
          { throw RuntimeException(it) }
        )
    )
  }

  override fun onStop(owner: LifecycleOwner) {
    disposables.clear()
  }

  private fun news(event: RewardsFormNews) {
    when (event) {
      is RewardsFormNews.Error -> {
        // Every Error news shows the same generic message, whatever caused it.
        snackbarHelper.show(R.string.generic_error)
      }
    }.exhaustive
  }
}
