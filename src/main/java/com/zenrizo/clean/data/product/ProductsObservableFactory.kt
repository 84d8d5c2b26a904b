/*
 * Builds paged product-search streams of Result values by giving the base ObservableEitherFactory
 * a seed, a refresh stream, a next-page stream and wishlist update functions. Each (productId,
 * flag) pair becomes a function on the previous Result: a success gets isWishlisted set on every
 * product in the page with that id, and a failure is rebuilt with the same error. combine says how
 * two pages are merged into one.
 */
package com.zenrizo.clean.data.product

import com.zenrizo.clean.data.base.ObservableEitherFactory
import com.zenrizo.clean.data.base.PaginationStateEither
import result.Result
import result.success
import app.model.Page
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.product.search.Product
import app.product.search.ProductSearchResult

open class ProductsObservableFactory(private val wishlistEmitter: Observable<Pair<String, Boolean>>) : ObservableEitherFactory<Throwable, ProductSearchResult>() {

    // Each wishlist change becomes an updater of the liked flag of the matching product in the page
    private fun wishListEmitter() = wishlistEmitter.toFlowable(BackpressureStrategy.BUFFER)
            .map { (productId, updateValue) ->
                { previousResponse: Result<Throwable, Page<ProductSearchResult>> ->
                    when (previousResponse) {
                        is Result.Right -> {
                            val page = previousResponse.value
                            val products = page.data
                            success(page.copy(
                                    data = products.copy(
                                            products = products.products.map { product: Product ->
                                                if (product.id == productId) {
                                                    // Only the flag changes here; wishlistCount is left
                                                    // as it was, unlike in the single-product factory.
                                                    product.copy(isWishlisted = updateValue)
                                                } else product
                                            })))
                        }
                        is Result.Left -> Result.failure(previousResponse.value)
                    }
                }
            }

    override fun Page<ProductSearchResult>.combine(page2: Page<ProductSearchResult>):
            Page<ProductSearchResult> {
        // Appends the second page's products after the current ones, keeps this page's count and
        // previous link and takes the second page's next link; for example, 20 products plus 10
        // with count 30 give 30 products, count 30 and the second page's next.
        return Page(ProductSearchResult(data.products + page2.data.products, data.count),
                page2.next, previous)
    }

    open fun generateObservable(
            productsSeed: Single<Result<Throwable, Page<ProductSearchResult>>>,
            productsRefresh: Flowable<Result<Throwable, Page<ProductSearchResult>>>,
            productsNext: Flowable<PaginationStateEither<Result<Throwable, Page<ProductSearchResult>>>>): Flowable<Result<Throwable, Page<ProductSearchResult>>> {
        return super.generateEitherObservable(productsSeed, productsRefresh, productsNext, wishListEmitter())
    }
}
