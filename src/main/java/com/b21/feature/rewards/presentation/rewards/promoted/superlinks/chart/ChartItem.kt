/*
 * One bar's worth of chart data, holding either reward amounts or sale counts. Each is tied to the
 * ChartDate that NewChart formats as the bar's x-axis label.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import app.model.Price

sealed class ChartItem {
    abstract val date: ChartDate

    data class ChartRewards(
        val onHold: Price?,
        val confirmed: Price?,
        override val date: ChartDate
    ) : ChartItem()

    data class ChartSales(
        val returned: Int,
        val onHold: Int,
        val confirmed: Int,
        override val date: ChartDate
    ) : ChartItem()
}
