/*
 * Connects a control panel view to its view model for the lifetime of a lifecycle owner. On create
 * it subscribes to the model's states, rendering each on the view, and to its navigation events,
 * both delivered on the injected scheduler, and forwards the view's screen events to the model as
 * intents or to the outer navigator. Tags of posts seen while open are gathered in a set and sent
 * as one SendSeenPosts intent on destroy, just before all subscriptions are disposed.
 */
package com.b21.feature.controlpanel.presentation.screen

import android.os.Parcelable

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.controlpanel.ControlPanelView
import app.controlpanel.di.ControlPanelNavigator
import app.di.lifecycle.Presenter

import com.b21.feature.controlpanel.domain.model.SeenPostsTags
import com.b21.feature.controlpanel.presentation.screen.ScreenEvent.ApprovePost
import com.b21.feature.controlpanel.presentation.screen.ScreenEvent.DiscardPost
import com.b21.feature.controlpanel.presentation.screen.ScreenEvent.OpenPostDetail
import com.b21.feature.controlpanel.presentation.screen.ScreenEvent.ScreenOpened
import com.b21.feature.controlpanel.presentation.screen.ScreenEvent.Scroll
import com.b21.feature.controlpanel.presentation.screen.ScreenEvent.SeenPost

import controlpanel.ControlPanelIntent.ApprovePost as ApprovePostIntent
import controlpanel.ControlPanelIntent.CloseIntent
import controlpanel.ControlPanelIntent.DiscardPost as DiscardPostIntent
import controlpanel.ControlPanelIntent.Scroll as ScrollIntent
import controlpanel.ControlPanelIntent.SendSeenPosts
import controlpanel.ControlPanelNavigation
import controlpanel.ControlPanelNavigation.ApprovedNavigation
import controlpanel.ControlPanelNavigation.DiscardedNavigation
import controlpanel.ControlPanelNavigation.ShowErrorNavigation
import controlpanel.ControlPanelState
import controlpanel.ControlPanelViewModel

import io.reactivex.Observable
import io.reactivex.Scheduler

import io.reactivex.disposables.CompositeDisposable

open class ControlPanelScreenPresenter constructor(
  private val view: ControlPanelView,
  private val feature: ControlPanelViewModel,
  private val outNavigator: ControlPanelNavigator,
  private val scheduler: Scheduler
) : DefaultLifecycleObserver, Presenter {

  /**
   * Holds the three subscriptions made in onCreate so onDestroy can drop them together.
   */
  private val disposables = CompositeDisposable()
  /**
   * A set, so a post seen several times is reported once; insertion order is kept, so SeenPost a,
   * b, a sends [a, b].
   */
  private val seenPostTags: MutableSet<String> = mutableSetOf()

  /**
   * Nothing is saved or restored, including the gathered seen tags.
   */
  override fun restoreState(state: Parcelable?) {}

  override fun saveState(): Parcelable? = null

  override fun onCreate(owner: LifecycleOwner) {
    // The state and navigation streams are not expected to complete.
    disposables.add(Observable.wrap(feature)
        .observeOn(scheduler)
        .subscribe(RenderStateFunction(view), RethrowErrorFirst, { throw RuntimeException() }))
    // Each navigation kind maps to one view call: errors to bind, approvals to release, discards
    // to unbind.
    disposables.add(Observable.wrap(feature.navigation())
        .observeOn(scheduler)
        .subscribe(object : (ControlPanelNavigation) -> Unit {
          override fun invoke(navigation: ControlPanelNavigation) {
            when (navigation) {
                is ShowErrorNavigation -> view.bind()
                is ApprovedNavigation -> view.release()
                is DiscardedNavigation -> view.unbind()
            }
          }
    }, RethrowErrorSecond, { throw RuntimeException() }))
    // Unlike the two streams above, view events are handled on whatever thread emits them, and
    // this subscription has no completion handler.
    disposables.add(Observable.wrap(view.intents)
        .subscribe(object : (ScreenEvent) -> Unit {
          override fun invoke(opened: ScreenEvent) {
            when (opened) {
                is ScreenOpened -> feature.accept(CloseIntent)
                is Scroll -> feature.accept(
          ScrollIntent(opened.lastVisiblePosition)
          )
                is ApprovePost -> feature.accept(
          ApprovePostIntent(opened.firstTagId)
          )
                is DiscardPost -> feature.accept(
          DiscardPostIntent(opened.firstTagId)
          )
                is SeenPost -> addSeenTag(opened.firstTagId)
                is OpenPostDetail -> outNavigator.post(opened.postId)
            }
          }
    }, RethrowErrorThird))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Report the posts seen while the screen was open.
    if (seenPostTags.isNotEmpty()) {
      // The set is copied to a list, so later changes to it do not alter the request.
      feature.accept(SendSeenPosts(SeenPostsTags(seenPostTags.toList())))
    }
    disposables.dispose()
  }

  private fun addSeenTag(tag: String) {
    seenPostTags.add(tag)
  }

  private class RenderStateFunction constructor(view: ControlPanelView) :
      (ControlPanelState) -> Unit {
    private val view = view

    override fun invoke(state: ControlPanelState) {
      view.render(state)
    }
  }

  /**
   * Errors from any of the three streams are wrapped in RuntimeException and rethrown rather than
   * handled.
   */
  private object RethrowErrorFirst : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      throw RuntimeException(error)
    }
  }

  private object RethrowErrorSecond : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      throw RuntimeException(error)
    }
  }

  private object RethrowErrorThird : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
      throw RuntimeException(error)
    }
  }
}
