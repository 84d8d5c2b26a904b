package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import charts.ChartKind
import app.rewards.model.AggregateBy as DateAggregation
import java.math.BigDecimal
import java.util.Currency
import app.model.Price
import app.payout.RewardsSummary as RewardsModel
import org.threeten.bp.Instant as d_2
import org.threeten.bp.ZoneId as p_2
import org.threeten.bp.ZonedDateTime as s_2

/**
 * Sums on-hold and confirmed amounts, treating missing prices as zero, in the first on-hold
 * currency. An empty list, or one without any on-hold price, yields null prices.
 */
internal fun List<ChartItem.ChartRewards>.sumDataPoints(): ChartItem.ChartRewards {
    val currency = firstOrNull { it.onHold?.currency != null }?.onHold?.currency
    return if (currency != null) {
        reduce { acc, item ->
            val onHold = Price(
                (acc.onHold?.amount ?: BigDecimal(0)) + (item.onHold?.amount ?: BigDecimal(0)),
                currency
            )
            val confirmed = Price(
                (acc.confirmed?.amount ?: BigDecimal(0)) + (item.confirmed?.amount ?: BigDecimal(0)),
                currency
            )
            // A sum spans several dates, so it carries EmptyChartDate.
            ChartItem.ChartRewards(onHold, confirmed, ChartDate.EmptyChartDate)
        }
    } else {
        ChartItem.ChartRewards(null, null, ChartDate.EmptyChartDate)
    }
}

internal fun List<RewardsModel>.toChartData(
    type: ChartKind,
    aggregation: DateAggregation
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
        // Daily charts keep 7 entries, weekly and monthly 6; any other aggregation throws.
        DateAggregation.DAY -> takeLast(7)
        DateAggregation.WEEK -> takeLast(6)
        DateAggregation.MONTH -> takeLast(6)
        else -> throw RuntimeException("the type of date aggregation $aggregation is not supported for the chart")
    }
}

private fun d_2.toChartDate(aggregation: DateAggregation) = when (aggregation) {
    DateAggregation.DAY -> ChartDate.Daily(this)
    DateAggregation.WEEK -> {
        val end = s_2.ofInstant(this, p_2.systemDefault())
            .plusWeeks(1L)
            .minusDays(1L)
            .toInstant()
        ChartDate.Weekly(this, end)
    }
    DateAggregation.MONTH -> ChartDate.Monthly(this)
    else -> throw RuntimeException("the type of date aggregation $aggregation is not supported for the chart")
}
