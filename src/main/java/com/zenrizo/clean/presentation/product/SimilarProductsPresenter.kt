/*
 * Shows products similar to one product id and pages through them as the user moves through the
 * list. onCreate subscribes to the interactor's similar-products stream on the main scheduler and
 * shows the page's items, an empty state or a retry prompt, storing the item count and next-page
 * URL. A second subscription to the view's current page position reads those two fields to ask the
 * interactor for the next URL near the end. Both subscriptions live in one CompositeDisposable
 * cleared in onDestroy, and paging and reloading only call the interactor without reading any
 * result.
 */
package com.zenrizo.clean.presentation.product

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.navigation.MainNavigation
import product.SimilarProductsInteractor
import productimages.ProductImagesView
import app.product.search.Product

open class SimilarProductsPresenter(
    private val getSimilarProductsUseCase: SimilarProductsInteractor,
    private val main: Scheduler,
    private val view: ProductImagesView,
    private val productId: String,
    private val navigator: MainNavigation
) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    private var itemCount = 0
    private var nextPage: String? = null

    override fun onCreate(owner: LifecycleOwner) {
        disposables.add(
            getSimilarProductsUseCase.getSimilarProducts(productId)
                .observeOn(main)
                .subscribe({ response ->
                    val (page) = response
                    // A response without a page asks the view to offer a retry instead of showing
                    // items or the empty state.
                    page?.let { page ->
                        val list = page.data
                        // Overwritten with the size of the latest page, not added to, and read by
                        // onPageChange as the list length.
                        itemCount = list.size
                        nextPage = page.next
                        if (list.isNotEmpty()) {
                            // The flag is true only when the page carries a next URL.
                            view.showImages(list, page.next != null)
                        } else {
                            view.showEmptyState()
                        }
                    } ?: view.onRetry()
                }, { onSimilarProductsError(it) })
        )

        // distinctUntilChanged drops repeats of the same position, so each position is checked
        // once per change.
        disposables.add(view.observeCurrentPage()
            .distinctUntilChanged()
                .subscribe({ pos: Int -> onPageChange(pos) }, { throwOnError(it) }))
    }

    // Loads the next page once the current position is within six items of the end.
    private fun onPageChange(pos: Int) {
        // With itemCount 20, position 14 gives 14 + 6 = 20 and loads, while position 13 gives 19
        // and does not.
        if ((pos + 6 >= itemCount)) {
            val next = nextPage
            if (next != null) {
                getSimilarProductsUseCase.loadSimilarProductsUrl(next)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // clear disposes both subscriptions but leaves the container usable for later adds.
        disposables.clear()
    }

    open fun openProduct(product: Product) = navigator.tagDetails(product)

    open fun reloadSimilarProducts() {
        getSimilarProductsUseCase.refreshSimilarProducts(productId)
    }

    /**
     * Wraps any failure in a RuntimeException and throws it.
     */
    private object throwOnError : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            throw RuntimeException(e)
        }
    }

    private object onSimilarProductsError : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            throw RuntimeException("GetSimilarProductsSubscriber error", e)
        }
    }
}
