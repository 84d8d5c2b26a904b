/*
 * Builds a paginated product-list stream whose pages are patched in place when wishlist toggles
 * arrive. Each (product id, flag) event becomes a function that rewrites the previous response.
 * generateObservable hands that stream of functions to the base factory together with the seed,
 * refresh and next-page sources.
 */
package com.zenrizo.clean.data.product

import app.model.Page
import app.model.Response
import app.product.search.Product
import app.util.step
import com.zenrizo.clean.data.base.ObservablePageListFactory
import com.zenrizo.clean.data.base.PaginationState
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

open class SimilarProductsObservableFactory(
    private val wishlistEmitter: Observable<Pair<String, Boolean>>
) : ObservablePageListFactory<Product, Boolean>() {

    /**
     * Events are buffered rather than dropped under backpressure. A response with a null payload
     * is returned unchanged, so a toggle that arrives before any page loads has no effect.
     */
    private fun wishListEmitter() =
        wishlistEmitter.toFlowable(BackpressureStrategy.BUFFER)
            .map { productToWishlisted ->
                { previousResponse: Response<Page<List<Product>>, Boolean> ->
                    previousResponse.payload?.let { page ->
                        val dataModified = page.data.map { product ->
                            if (product.id == productToWishlisted.first) {
                                // Only the product whose id equals the event's first element is
                                // copied. For example, the event ("42", true) sets isWishlisted to
                                // true on product 42 and passes true to step on its wishlistCount.
                                product.copy(
                                    isWishlisted = productToWishlisted.second,
                                    wishlistCount = product.wishlistCount.step(
                                        productToWishlisted.second
                                    )
                                )
                            } else {
                                product
                            }
                        }
                        previousResponse.copy(data = page.copy(data = dataModified))
                    } ?: previousResponse
                }
            }

    /**
     * The single wishlist stream is spread into the base method's vararg, so more modifier streams
     * could be appended to the list.
     */
    open fun generateObservable(
        productsSeed: Single<Response<Page<List<Product>>, Boolean>>,
        productsRefresh: Flowable<Response<Page<List<Product>>, Boolean>>,
        productsNext: Flowable<Response<Page<List<Product>>, PaginationState<Boolean>>>
    ): Flowable<Response<Page<List<Product>>, Boolean>> =
        super.generateObservable(
            productsSeed,
            productsRefresh,
            productsNext,
            *listOf(wishListEmitter()).toTypedArray()
        )
}
