/*
 * Turns rewards summaries into chart items and folds reward items into one total. toChartData maps
 * each summary to a rewards or sales item dated by the aggregation period, then keeps only the
 * latest points. sumDataPoints adds up reward items into a single undated item priced in the first
 * on-hold currency.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import charts.ChartKind
import app.rewards.model.AggregateBy
import java.math.BigDecimal
import java.util.Currency
import app.model.Price
import app.payout.RewardsSummary
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

internal fun List<ChartItem.ChartRewards>.sumDataPoints(): ChartItem.ChartRewards {
    val currency = firstOrNull { it.onHold?.currency != null }?.onHold?.currency
    // An empty list finds no currency and takes the else branch, so reduce never runs on an empty
    // list. A list with only confirmed currencies also yields an item with no prices.
    return if (currency != null) {
        // Missing amounts add as zero, and both sums carry the on-hold currency found above.
        reduce { acc, item ->
            val onHold = Price(
                (acc.onHold?.amount ?: BigDecimal(0)) + (item.onHold?.amount ?: BigDecimal(0)),
                currency
            )
            val confirmed = Price(
                (acc.confirmed?.amount ?: BigDecimal(0)) + (item.confirmed?.amount ?: BigDecimal(0)),
                currency
            )
            ChartItem.ChartRewards(onHold, confirmed, ChartDate.EmptyChartDate)
        }
    } else {
        ChartItem.ChartRewards(null, null, ChartDate.EmptyChartDate)
    }
}

internal fun List<RewardsSummary>.toChartData(
    type: ChartKind,
    aggregation: AggregateBy
) = map {
    when (type) {
        ChartKind.REWARDS -> ChartItem.ChartRewards(
            it.rewardsOnHold?.let { price ->
                Price(price.amount, Currency.getInstance(price.currency.currencyCode))
            },
            it.rewardsConfirmed?.let { price ->
                Price(price.amount, Currency.getInstance(price.currency.currencyCode))
            },
            it.date!!.toChartDate(aggregation)
        )
        ChartKind.SALES -> ChartItem.ChartSales(
            it.salesReturned,
            it.salesOnHold,
            it.salesConfirmed,
            it.date!!.toChartDate(aggregation)
        )
    }
}.run {
    // keep only the most recent entries for the chart
    when (aggregation) {
        // The chart keeps seven days or six weeks or months. With fewer summaries, takeLast
        // returns them all.
        AggregateBy.DAY -> takeLast(7)
        AggregateBy.WEEK -> takeLast(6)
        AggregateBy.MONTH -> takeLast(6)
        else -> throw RuntimeException("the type of date aggregation $aggregation is not supported for the chart")
    }
}

private fun Instant.toChartDate(aggregation: AggregateBy) = when (aggregation) {
    AggregateBy.DAY -> ChartDate.Daily(this)
    AggregateBy.WEEK -> {
        // The week ends six days after its start in the device time zone, so a week starting on
        // the 3rd ends on the 9th.
        val end = ZonedDateTime.ofInstant(this, ZoneId.systemDefault())
            .plusWeeks(1L)
            .minusDays(1L)
            .toInstant()
        ChartDate.Weekly(this, end)
    }
    AggregateBy.MONTH -> ChartDate.Monthly(this)
    else -> throw RuntimeException("the type of date aggregation $aggregation is not supported for the chart")
}
