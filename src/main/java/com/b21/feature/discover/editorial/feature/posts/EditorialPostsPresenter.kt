/*
 * Connects the editorial posts view to EditorialPostsFeature for one editorial. On create it
 * renders each feature state through showPost and turns view intents into wishes or navigation. It
 * keeps no saved state, and onDestroy disposes both subscriptions.
 */
package com.b21.feature.discover.editorial.feature.posts

import app.analytics2.PostEventTracker
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.discover.di.DiscoverPresenterView
import discover.editorial.posts.EditorialPostsView
import javax.inject.Inject
import app.di.lifecycle.Presenter
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsIntent
import com.b21.feature.discover.editorial.feature.posts.EditorialPostsWish

open class EditorialPostsPresenter
@Inject
constructor(
  private val view: EditorialPostsView,
  private val feature: EditorialPostsFeature,
  private val eventManager: PostEventTracker,
  private val navigator: DiscoverPresenterView,
  private val editorialId: String
) : DefaultLifecycleObserver, Presenter {
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  override fun restoreState(savedState: Parcelable?) {}

  override fun saveState(): Parcelable? {
    return null
  }

  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(feature.subscribe({ view.showPost(it) }, { throw RuntimeException(it) }, { throw RuntimeException() }))
    disposables.add(
      view.getCyvoRa()
        .doOnNext {
          // SelectPost is logged with source "editorial" and navigated via trackShare with this
          // editorialId. Scroll forwards its position as a Scroll wish, and Refresh sends Initial.
          // Any other intent is ignored.
          when {
            it is EditorialPostsIntent.SelectPost -> {
              eventManager.logPostTapped(it.postId, "editorial")
              navigator.trackShare(editorialId, it.postId, it.editorialTitle)
            }
            it is EditorialPostsIntent.Scroll -> feature.accept(EditorialPostsWish.Scroll(it.position))
            it == EditorialPostsIntent.Refresh -> feature.accept(EditorialPostsWish.Initial)
          }
        }
        .ignoreElements()
        .subscribe({ throw RuntimeException() }, { throw RuntimeException(it) })
    )
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }
}
