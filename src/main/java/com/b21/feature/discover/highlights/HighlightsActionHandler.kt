/*
 * Turns highlights actions into streams of effects. A load action zips the products of the dated
 * and sorted sources and reduces each pair of results to either an empty effect or a gathered pair
 * of product lists. A no-op action calls forceRefresh on both sources and emits one identity
 * effect, which leaves the state unchanged.
 */
package com.b21.feature.discover.highlights

import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.model.Page
import result.Result
import app.products2.DatedProductsSource
import app.products2.SortedProductsSource
import app.product.search.ProductSearchResult

class HighlightsActionHandler(
    private val newproductsUseCase: DatedProductsSource,
    private val discountedProductsUseCase: SortedProductsSource,
    private val mainScheduler: Scheduler
) : (HighlightsAction) -> Flowable<out HighlightsEffect> {
    /**
     * observeOn on the result delivers every effect on mainScheduler, whatever thread the sources
     * emit on.
     */
    override fun invoke(action: HighlightsAction): Flowable<HighlightsEffect> {
        val effects = when (action) {
            HighlightsAction.HighlightsLoadAction -> loadHighlights()
            HighlightsAction.HighlightsNoopAction -> noChanges()
        }
        return effects.observeOn(mainScheduler)
    }

    // Asks both use cases to refresh and leaves the state unchanged.
    private fun noChanges(): Flowable<HighlightsEffect> {
        newproductsUseCase.forceRefresh()
        discountedProductsUseCase.forceRefresh()
        return Flowable.just(HighlightsEffect.HighlightsEffectIdentity)
    }

    private fun loadHighlights(): Flowable<HighlightsEffect> {
        // zip pairs the n-th result of each source, so each effect needs a new emission from both;
        // LATEST keeps only the newest result that has not yet been requested.
        val highlights = Flowable
            .zip(
                newproductsUseCase.products().toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                discountedProductsUseCase.products().toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                ::combine
            )
        return highlights
    }

    companion object {
        /**
         * Example: three new-in products with a failed discounts result gives null for discounts
         * and so HighlightsEffectEmpty; two non-empty pages give HighlightsGathered, with new-ins
         * first.
         */
        private fun combine(
            newIns: Result<Throwable, Page<ProductSearchResult>>,
            discounts: Result<Throwable, Page<ProductSearchResult>>
        ): HighlightsEffect {
            val newInsProducts = when (newIns) {
                is Result.Success -> newIns.value.data.products
                is Result.Failure -> null
            }
            val discountProducts = when (discounts) {
                is Result.Success -> discounts.value.data.products
                is Result.Failure -> null
            }
            // Highlights are shown only when both lists have products.
            return if (newInsProducts.isNullOrEmpty() || discountProducts.isNullOrEmpty()) {
                HighlightsEffect.HighlightsEffectEmpty
            } else {
                HighlightsEffect.HighlightsGathered(Pair(newInsProducts, discountProducts))
            }
        }
    }
}
