/*
 * Wires the highlights feature by handing Feature the initial state HighlightsStateInitial, the
 * HighlightsLoadAction, the wish mapper, and an action handler built from both product sources and
 * the main scheduler.
 */
package com.b21.feature.discover.highlights

import io.reactivex.Scheduler
import mvi.Feature
import app.products2.DatedProductsSource
import app.products2.SortedProductsSource

open class HighlightsFeature(
    newproductsUseCase: DatedProductsSource,
    discountedProductsUseCase: SortedProductsSource,
    private val main: Scheduler,
) : Feature<HighlightsState, HighlightsWish, HighlightsAction, HighlightsEffect>(
    HighlightsState.HighlightsStateInitial,
    HighlightsAction.HighlightsLoadAction,
    HighlightsActionMapper(),
    HighlightsActionHandler(
        newproductsUseCase,
        discountedProductsUseCase,
        main
    )
)
