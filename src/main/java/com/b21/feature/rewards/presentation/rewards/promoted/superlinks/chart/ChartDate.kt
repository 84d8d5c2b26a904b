/*
 * Gives each chart point a label for its period: day above month, the month alone, or a week range
 * whose end carries the month, as in 3-9 over the month. The undated total has no label, and
 * formatting it throws.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import app.extensions.formatWithPattern
import org.threeten.bp.Instant

sealed class ChartDate {

    abstract fun format(): String

    data class Daily(val date: Instant) : ChartDate() {

        override fun format() =
            formatWithPattern(date, "d\nMMM")
    }

    data class Monthly(val date: Instant) : ChartDate() {

        override fun format() =
            formatWithPattern(date, "MMM")
    }

    data class Weekly(val dateFrom: Instant, val dateTo: Instant) : ChartDate() {

        override fun format() =
            formatWithPattern(dateFrom, "d") +
                "-" +
                formatWithPattern(dateTo, "d\nMMM")
    }

    object EmptyChartDate : ChartDate() {

        override fun format(): String = error("Cannot format empty chart date")
    }
}
