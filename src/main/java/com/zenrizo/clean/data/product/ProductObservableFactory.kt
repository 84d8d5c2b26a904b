/*
 * Builds single-product streams by giving the base ObservableFactory a seed, a refresh stream and
 * a stream of update functions made from wishlist changes. Each (productId, flag) pair becomes a
 * function on the previous Response: if its product has that id, isWishlisted is set to the flag
 * and wishlistCount is passed through step with the flag. Products with another id and responses
 * without a payload pass through unchanged.
 */
package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.base.ObservableFactory
import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.product.search.Product
import app.util.step

open class ProductObservableFactory(private val wishlistEmitter: Observable<Pair<String, Boolean>>) : ObservableFactory<Response<Product, Boolean>>() {

    // Each wishlist change becomes an updater of the like state of the matching product
    private fun wishListEmitter() = wishlistEmitter.toFlowable(BackpressureStrategy.BUFFER)
            .map { (productId, updateValue) ->
                { previousResponse: Response<Product, Boolean> ->
                    previousResponse.payload?.run {
                        // A product with another id is kept as is, so the Response is copied with
                        // the same data.
                        val newProduct: Product? = if (this.id == productId) {
                            copy(
                                    isWishlisted = updateValue,
                                    wishlistCount = this.wishlistCount.step(updateValue))
                        } else this
                        previousResponse.copy(data = newProduct)
                    } ?: previousResponse
                }
            }

    open fun generateObservable(
            seed: Single<Response<Product, Boolean>>,
            refreshSeed: Flowable<Response<Product, Boolean>>): Flowable<Response<Product, Boolean>> {
        // wishListEmitter() is called on each use, so every generated stream gets its own Flowable
        // over the shared wishlist source.
        return super.generateObservable(seed, refreshSeed, wishListEmitter())
    }
}
