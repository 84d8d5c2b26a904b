/*
 * Presenter active between onStart and onStop: it sends the feature's output to view.render and
 * routes user intents. Query strings, each wrapped in a QueryChanged intent, arrive together with
 * view.cyvoRa. Each intent becomes a TopAction for the feature, emits Unit on the scroll relay, or
 * records a search event and then navigates. Tracking reads the source from the feature's current
 * state, so that state must be a TopState when a click arrives.
 */
package com.b21.feature.universalsearch.presentation.top

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.core.ui.InNavigator
import app.common.core.ui.OutNavigator
import com.zenrizo.domain.search.events.SearchEventManager
import com.b21.feature.universalsearch.presentation.top.feature.TopAction
import com.b21.feature.universalsearch.presentation.top.feature.TopFeature
import com.b21.feature.universalsearch.presentation.top.feature.TopState
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class TopPresenter(
  private val view: TopView,
  private val feature: TopFeature,
  private val outNavigator: OutNavigator,
  private val inNavigator: InNavigator,
  private val universalSearchEventManager: SearchEventManager,
  private val onScrollEvents: Relay<Unit>,
  private val queryEventsTop: Observable<String>
) : DefaultLifecycleObserver {

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  override fun onStop(owner: LifecycleOwner) {
    feature.dispose()
    disposables.c()
  }

  override fun onStart(owner: LifecycleOwner) {
    disposables.b(
      Observable.a(feature).c().a(
        view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
    )
    disposables.b(
      Observable.a(queryEventsTop.f { query -> UserIntent.QueryChanged(query) }, view.cyvoRa)
        .a(
          { action ->
            when (action) {
              is UserIntent.QueryChanged -> feature.accept(TopAction.QueryChanged(action.query))
              is UserIntent.ScrollToTop -> onScrollEvents.a(Unit)
              is UserIntent.PersonClicked -> {
                // The cast throws ClassCastException if the feature state is not a TopState; the
                // tag and posts branches do the same.
                trackProfile(action.person.username, (feature.state as TopState).source)
              }
              is UserIntent.TagClicked -> {
                trackTag(action.tag.name, (feature.state as TopState).source)
              }
              is UserIntent.PostsClicked -> trackPost((feature.state as TopState).source)
              is UserIntent.PostClicked -> {
                // The click goes to the feature first and then to the view, both with the same
                // source and position.
                feature.accept(TopAction.PostClicked(action.postId, action.userId, action.source, action.position))
                view.onPostClicked(action.source, action.position)
              }
            }
          },
          { throw RuntimeException(it) },
          { throw RuntimeException() })
    )
  }

  private fun trackTag(tag: String, source: String) {
    // Tracking gets the tag trimmed and prefixed with #, while openTag gets it untrimmed; the
    // event is recorded before navigating.
    universalSearchEventManager.track(source, "top", "tags", "#${tag.trim()}")
    inNavigator.openTag(tag)
  }

  private fun trackPost(postId: String) {
    universalSearchEventManager.track(postId, "top", "posts", postId)
    inNavigator.openPost(postId)
  }

  private fun trackProfile(username: String, source: String) {
    universalSearchEventManager.track(source, "top", "people", username)
    outNavigator.profile(username)
  }
}
