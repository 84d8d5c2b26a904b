/*
 * Connects the search screen to its view model: states are rendered on the `main` scheduler, and
 * view events are routed by type, with typed queries debounced before they reach the view model. A
 * brand click is tracked and opens category selection, item selection or a web search, using
 * request code 81 or 80. Results come back through `onActivityResult2`, which maps the request
 * code to an origin and returns the product through the view. `onCreate` subscribes and
 * `onDestroy` clears.
 */
package com.zenrizo.clean.presentation.tagging.pelvavik

import app.analytics2.BrandSearchTracker
import app.analytics2.TaggingEventTracker
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import brand.Brand
import app.pelvavik.PelvaVikView
import app.torrinex.PelvaVikIntent
import app.torrinex.PelvaVikViewModel
import app.core.ActivityResultListener
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.share.model.Product
import app.navigation.Navigator
import app.util.exhaustive
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

open class PelvaVikPresenter(
        private val view: PelvaVikView,
        private val feature: PelvaVikViewModel,
        private val selectProductEventManager: BrandSearchTracker,
        private val navigator: Navigator,
        private val main: Scheduler,
        private val computation: Scheduler
) : DefaultLifecycleObserver, ActivityResultListener {

  private val disposables = CompositeDisposable()

  override fun onCreate(owner: LifecycleOwner) {
    // Both an error and completion of the state stream are rethrown as a `RuntimeException`.
    disposables.add(Observable.wrap(feature)
                            .observeOn(main)
                            .subscribe(view::render,
                                       { throw RuntimeException(it) },
                                       { throw RuntimeException() }))

    disposables.addAll(
      view.cyvoRa
            .groupBy { it::class.java }
            .flatMap { groupedObservables ->
              // Only typed queries are debounced; other events pass through immediately
              when (groupedObservables.key) {
                // Typing "n", "ni" and "nik" less than 500 ms apart forwards only "nik", once 500
                // ms have passed without input; that emission arrives on the `computation`
                // scheduler.
                PelvaVikEvent.NewQuery::class.java -> groupedObservables.debounce(500, TimeUnit.MILLISECONDS,
                                                                                        computation)
                else -> groupedObservables
              }
            }
            .subscribe({ event ->
              when (event) {
                is PelvaVikEvent.BrandClicked -> {
                  val brand = event.brand
                  selectProductEventManager.trackBrandSelected(brand.id, BrandSearchTracker.BrandSource.SEARCH)
                  val product = brand
                  // Order matters: a catalog brand goes to category selection even if its products
                  // are also categorized.
                  when {
                    brand.isInCatalog              -> navigator.showSelectCategory(product, 81)
                    brand.areProductsCategorized   -> navigator.showSelectItem(null, null, product, 81)
                    else -> navigator.showSearchProductOnWeb(product,
                                                      product.url ?: "https://www.google.com/search?q=" + URLEncoder.encode("${product.name}", "UTF-8"),
                                                      80)
                  }
                }
                is PelvaVikEvent.CustomBrand -> {
                  // A free-text brand gets an empty id and always goes to web search with code 80.
                  val product = Brand("", event.name, null, false, null, null, false, null)
                  navigator.showSearchProductOnWeb(product,
                                            "https://www.google.com/search?q=" + URLEncoder.encode("${product.name}", "UTF-8"),
                                            80)
                }
                is PelvaVikEvent.NewQuery -> feature.accept(PelvaVikIntent.NewQuery(event.query))
              }.exhaustive
            }, { throw RuntimeException(it) }))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // `clear` disposes both subscriptions while leaving the container usable.
    disposables.clear()
    feature.unsubscribe()
  }

  /**
   * Any result other than `RESULT_OK` returns false, so the activity falls back to `super`; a
   * `RESULT_OK` with a code other than 80, 81 or 82 throws.
   */
  override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) = when {
    resultCode == Activity.RESULT_OK -> {
      // On success, both the intent and its "extra_product" are required; if either is missing,
      // `!!` throws.
      val product = data!!.getParcelableExtra<Product>("extra_product")!!
      val origin: Int
      val fromProductDetail: Boolean

      when (requestCode) {
        81 -> {
          origin = TaggingEventTracker.TaggingSelectedFrom.Catalogue.ordinal
          // Only results from catalogue flows carry this flag, and it defaults to false when
          // absent.
          fromProductDetail = data.getBooleanExtra("extra_from_product_detail",
                                                   false)
        }
        80 -> {
          fromProductDetail = false
          origin = TaggingEventTracker.TaggingSelectedFrom.DIY.ordinal
        }
        82 -> {
          fromProductDetail = true
          origin = TaggingEventTracker.TaggingSelectedFrom.MyItems.ordinal
        }
        else -> throw RuntimeException("Unknown request code $requestCode")
      }
      // The origin travels as an enum ordinal, so reordering `TaggingSelectedFrom` changes the
      // values that are sent.
      view.showSelectedBrand(product, fromProductDetail, origin)
      true
    }
    else -> false
  }
}
