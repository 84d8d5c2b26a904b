/*
 * Builds the paged product stream for one editorial. It hands the first load, the refresh loads,
 * the next-page loads and a stream of wishlist changes to the inherited generateEitherObservable.
 * Each wishlist pair becomes a function that rewrites the current result, and combine appends a
 * newly loaded page to the pages already gathered.
 */
package com.zenrizo.clean.data.editorial

import result.Result
import app.model.Page
import app.product.search.Product
import com.zenrizo.clean.data.base.ObservableEitherFactory
import com.zenrizo.clean.data.base.PaginationStateEither
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

open class EditorialProductsObservableFactory(
    private val wishlistEmitter: Observable<Pair<String, Boolean>>
) : ObservableEitherFactory<Throwable, List<Product>>() {

    /**
     * BUFFER keeps every wishlist change under backpressure, so no toggle is dropped before it is
     * applied.
     */
    private fun wishListEmitter(): Flowable<
        (Result<Throwable, Page<List<Product>>>) -> Result<Throwable, Page<List<Product>>>
        >
                = wishlistEmitter.toFlowable(BackpressureStrategy.BUFFER).map(
            WishlistToggleFactory.instance
        )

    /**
     * Merges two [Page] values into one. Keeps the [Page.next] of [page2] and the [Page.previous]
     * of the receiver.
     * */
    override fun Page<List<Product>>.combine(
        page2: Page<List<Product>>
    ): Page<List<Product>> = Page(
        data = data + page2.data,
        next = page2.next,
        previous = previous
    )

    /**
     * Example for combine: data [a,b] with next "p2", joined with [c] whose next is "p3" and
     * previous is "p1", gives [a,b,c] with next "p3" and the receiver's previous.
     */
    open fun generateObservable(
        seed: Single<Result<Throwable, Page<List<Product>>>>,
        refreshSeed: Flowable<Result<Throwable, Page<List<Product>>>>,
        pagesSeed: Flowable<
            PaginationStateEither<
                Result<Throwable, Page<List<Product>>>
                >
            >
    ): Flowable<Result<Throwable, Page<List<Product>>>> =
        generateEitherObservable(seed, refreshSeed, pagesSeed, wishListEmitter())
}
