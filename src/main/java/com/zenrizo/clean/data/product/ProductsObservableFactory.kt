package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.base.ObservableEitherFactory
import com.zenrizo.clean.data.base.PaginationStateEither
import result.Result as Either
import result.success
import app.model.Page
import io.reactivex.BackpressureStrategy as a_2
import io.reactivex.Flowable as h_2
import io.reactivex.Observable as p_2
import io.reactivex.Single as v_2
import app.product.search.Product
import app.product.search.Product2 as Products

open class ProductsObservableFactory(private val wishlistEmitter: p_2<Pair<String, Boolean>>) : ObservableEitherFactory<Throwable, Products>() {

    // Each wishlist change becomes an updater of the liked flag of the matching product in the page
    private fun wishListEmitter() = wishlistEmitter.toFlowable(a_2.BUFFER)
            .map { (productId, updateValue) ->
                { previousResponse: Either<Throwable, Page<Products>> ->
                    when (previousResponse) {
                        is Either.Right -> {
                            // Only a successful page is rewritten. A failure is passed on with the
                            // same error.
                            val page = previousResponse.value
                            val products = page.data
                            success(page.copy(
                                    data = products.copy(
                                            products = products.products.map { product: Product ->
                                                if (product.id == productId) {
                                                    // Only is_liked changes here, and like_count is left
                                                    // as it was.
                                                    product.copy(isWishlisted = updateValue)
                                                } else product
                                            })))
                        }
                        is Either.Left -> Either.failure(previousResponse.value)
                    }
                }
            }

    override fun Page<Products>.combine(page2: Page<Products>):
            Page<Products> {
        // Appending a newer page concatenates the items and keeps count from the older page. next
        // comes from the newer page and previous from the older. Example: two pages of 20 give 40
        // items and the second page's next link.
        return Page(Products(data.products + page2.data.products, data.count),
                page2.next, previous)
    }

    open fun generateObservable(
            productsSeed: v_2<Either<Throwable, Page<Products>>>,
            productsRefresh: h_2<Either<Throwable, Page<Products>>>,
            productsNext: h_2<PaginationStateEither<Either<Throwable, Page<Products>>>>): h_2<Either<Throwable, Page<Products>>> {
        // Wishlist updates go to the base factory with the seed, refresh and pagination streams.
        return super.generateEitherObservable(productsSeed, productsRefresh, productsNext, wishListEmitter())
    }
}
