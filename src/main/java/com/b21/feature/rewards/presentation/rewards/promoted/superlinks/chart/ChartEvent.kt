/*
 * The closed set of user actions on the rewards chart, so a `when` over ChartEvent can be
 * exhaustive. NewChart pushes its arrow-click events into its relay.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart

import app.rewards.model.RewardsTab

sealed class ChartEvent {
    data class ChartFocused(val isFocused: Boolean) : ChartEvent()
    object LeftArrowClick : ChartEvent()
    object RightArrowClick : ChartEvent()

    data class PeriodFilterSelected(val position: Int) : ChartEvent()
    data class RewardTypeSelected(val type: RewardsTab) : ChartEvent()

    class BreakDownClick protected constructor() : ChartEvent() {
        var chartDates: List<ChartDate>? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is BreakDownClick) {
                return false
            }
            return chartDates == other.chartDates
        }

        /**
         * A null chartDates hashes to 0, and equals also treats two null lists as equal, so
         * instances with equal or both-null lists stay consistent in hashed collections.
         */
        override fun hashCode(): Int = chartDates.hashCode()

        override fun toString(): String = "BreakDownClick(chartDates=$chartDates)"
    }

    object ChartClick :
        ChartEvent()

}
