/*
 * Loads the editorial list when its lifecycle owner is created, if the A/B flag is on, and pushes
 * it to the view on the main scheduler. A failed result shows an empty list, which the view hides.
 * Taps are tracked and then routed by editorial type, and onDestroy disposes the subscription.
 */
package com.b21.feature.discover.editorial

import app.abtest.EditorialAbTest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.discover.di.DiscoverPresenterView
import app.editorial.Editorial
import app.editorial.EditorialType
import app.editorial.EditorialInteractor
import app.editorial2.EditorialListView
import javax.inject.Inject
import result.Result
import app.analytics.DiscoverTracker

open class EditorialPresenter
@Inject constructor(
  private val view: EditorialListView,
  private val navigator: DiscoverPresenterView,
  private val editorialUseCase: EditorialInteractor,
  private val editorialABTest: EditorialAbTest,
  private val eventManager: DiscoverTracker,
  private val main: io.reactivex.Scheduler
) : DefaultLifecycleObserver {
  private val disposables = io.reactivex.disposables.CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    // The flag is read synchronously on the calling thread; when it is false nothing is subscribed
    // and the view is never asked to show anything.
    if (editorialABTest.editorialEnabled.blockingGet()) {
      disposables.add(
        editorialUseCase.editorials()
          .observeOn(main)
          .subscribe(
            { result ->
              when (result) {
                is Result.Success -> view.showEditorials(result.value)
                is Result.Failure -> view.showEditorials(emptyList())
              }
            },
            { throw RuntimeException(it) }
          )
      )
    }
  }

  override fun onDestroy(owner: LifecycleOwner) {
    disposables.dispose()
  }

  open fun openEditorial(editorial: Editorial) {
    eventManager.trackEditorialOpened(editorial.id)
    // POSTS opens through trackView and PRODUCTS through trackClick, both with id, title and
    // description.
    when (editorial.type) {
      EditorialType.POSTS -> navigator.trackView(editorial.id, editorial.title, editorial.description)
      EditorialType.PRODUCTS -> navigator.trackClick(editorial.id, editorial.title, editorial.description)
    }
  }

  open fun refresh() {
    editorialUseCase.refresh()
  }
}
