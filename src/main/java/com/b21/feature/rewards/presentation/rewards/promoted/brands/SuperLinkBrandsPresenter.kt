/*
 * Connects a BrandsView to a BrandSearchStore for the lifetime of a lifecycle owner. On create it
 * renders every new store state through mapToViewModel and turns each SearchEvent from the view
 * into the matching SearchIntent for the store. On destroy both subscriptions are disposed
 * together.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.brands

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import rewards.brands.mapToViewModel
import app.brands.search.BrandSearchStore
import app.brands.search.BrandsView
import app.brands.search.SearchEvent
import app.brands.search.SearchIntent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

open class SuperLinkBrandsPresenter(
  private val view: BrandsView,
  private val feature: BrandSearchStore,
) : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  /**
   * The store is subscribed before the view's events, and any error from either stream is rethrown
   * wrapped in a RuntimeException.
   */
  override fun onCreate(owner: LifecycleOwner) {
    disposables.add(
      feature.subscribe(
        { newState -> view.render(mapToViewModel(newState)) },
        { throwable -> throw RuntimeException(throwable) },
        { throw RuntimeException() }
      )
    )

    // The mapping is one to one: Scroll passes on the last visible position, Clear becomes
    // ClearIntent, and UpdateQuery passes on the query text.
    disposables.add(
      Observable.wrap(view.cyvoRa)
        .subscribe(
          { event: SearchEvent ->
          when (event) {
            is SearchEvent.Scroll -> feature.accept(
              SearchIntent.Scroll(event.lastVisiblePosition)
            )
            SearchEvent.Clear -> feature.accept(SearchIntent.ClearIntent)
            is SearchEvent.UpdateQuery -> feature.accept(
              SearchIntent.UpdateQuery(
                event.query
              )
            )
          }

        },
          { throwable -> throw RuntimeException(throwable) }
        )
    )
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // A disposed CompositeDisposable disposes anything added to it later, so this presenter
    // instance cannot be subscribed again after onDestroy.
    disposables.dispose()
  }
}
