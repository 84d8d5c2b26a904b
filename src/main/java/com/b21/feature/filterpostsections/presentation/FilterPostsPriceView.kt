/*
 * Describes a price-range filter screen that emits slider selections and retry requests and is
 * drawn from loading, empty or data states. The data state holds the available range, the selected
 * sub-range and a currency, and formats both selected bounds into labels once, at construction.
 * create builds the first state from a price filter, and each later filter is folded in by calling
 * clampedTo on the previous state.
 */
package com.b21.feature.filterpostsections.presentation

import app.core.formatNoDecimals
import app.model.Price
import java.math.BigDecimal
import java.util.Currency
import io.reactivex.Observable
import pricefilter.PriceFilter

interface FilterPostsPriceView {

    val events: Observable<ViewEvent>

    fun render(viewState: ViewState)

    sealed class ViewEvent {
        data class SelectedRange(
            val selectedValues: ClosedFloatingPointRange<Float>
        ) : ViewEvent()

        object RetryEvent : ViewEvent()
    }

    sealed class ViewState {

        object LoadingState : ViewState()

        data class Data(
            val values: ClosedFloatingPointRange<Float>,
            val selectedValues: ClosedFloatingPointRange<Float>,
            val currency: Currency,
            val mustUpdate: Boolean
        ) : ViewState() {
            /**
             * The Float bound is widened to Double, made an exact BigDecimal and formatted as a
             * Price in this state's currency.
             */
            val minLabel: String = selectedValues.start.toDouble()
                .let { BigDecimal(it) }
                .let { Price(it, currency) }
                .let(Price::formatNoDecimals)

            // Prefixed with "+" when the selected maximum is the highest available value
            val maxLabel: String = when (values.endInclusive) {
                // Exact Float equality with the range end picks this branch.
                selectedValues.endInclusive -> selectedValues.endInclusive
                    .toDouble()
                    .let { BigDecimal(it) }
                    .let { Price(it, currency) }
                    .let(Price::formatNoDecimals)
                    .let { max -> "+$max" }
                else -> selectedValues.endInclusive
                    .toDouble()
                    .let { BigDecimal(it) }
                    .let { Price(it, currency) }
                    .let(Price::formatNoDecimals)
            }

            companion object {
                /**
                 * Selects the whole range, e.g. a filter from 10 to 90 gives 10..90 for both
                 * values and selection; the currency is taken from minPrice only.
                 */
                fun create(priceFilter: PriceFilter): Data {
                    val min = priceFilter.minPrice.amount.toFloat()
                    val max = priceFilter.maxPrice.amount.toFloat()
                    val currency: Currency = Currency.getInstance(priceFilter.minPrice.currency.currencyCode)
                    val values = min..max
                    val selectedValues = min..max
                    return Data(values, selectedValues, currency, true)
                }
            }

            fun clampedTo(priceFilter: PriceFilter): Data {
                val min = priceFilter.minPrice.amount.toFloat()
                val max = priceFilter.maxPrice.amount.toFloat()
                val currency = Currency.getInstance(priceFilter.minPrice.currency.currencyCode)

                // A moved bound is kept while it stays inside the new range; an untouched one follows the new range
                val clampedMinSelectedValue = when {
                    // Example: values 0..100, selection 20..100 and a new filter 10..80 keep the
                    // moved minimum 20 and set the untouched maximum to 80, giving 20..80; a new
                    // filter 30..80 would reset the minimum to 30.
                    values.start != selectedValues.start && !(min > selectedValues.start) && !(max < selectedValues.start) -> selectedValues.start
                    else -> min
                }
                val clampedMaxSelectedValue = when {
                    values.endInclusive != selectedValues.endInclusive && !(max < selectedValues.endInclusive) && !(min > selectedValues.endInclusive) -> selectedValues.endInclusive
                    else -> max
                }

                val clampedValues = min..max
                val clampedSelectedValues = clampedMinSelectedValue..clampedMaxSelectedValue

                // mustUpdate is always true from both builders.
                return Data(clampedValues, clampedSelectedValues, currency, true)
            }
        }

        object EmptyState : ViewState()
    }
}
