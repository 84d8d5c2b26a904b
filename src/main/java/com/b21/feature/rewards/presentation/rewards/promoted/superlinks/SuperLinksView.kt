package com.b21.feature.rewards.presentation.rewards.promoted.superlinks

import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartDate
import org.threeten.bp.Instant as Date2
import app.rewards.model.Balance
import app.rewards.model.RewardsTab
import io.reactivex.ObservableSource as s_2
import rewards.ChartState
import rewards.RewardsState

/**
 * There are two render paths. render takes a SuperLinksState, and renderState takes the combined
 * rewards and chart State.
 */
interface SuperLinksView {
    val wishes: s_2<Wish>

    fun render(state: SuperLinksState)

    fun renderState(state: State)

    data class State(
        val newRewardsState: RewardsState,
        val superLinksRewardsState: ChartState
    )

    sealed class Wish {

        // since may be null, and handlers must accept a click without a start date.
        data class ConfirmedRewardsClick(val confirmedRewards: Balance, val since: Date2?) : Wish()

        object Refresh : Wish()

        object Retry : Wish()

        object ChartRetry : Wish()

        data class RecyclerViewScroll(val position: Int) : Wish()
        object FilterReset : Wish()
        data class ChartFocused(val isFocused: Boolean) : Wish()
        object ScreenOpened : Wish()
        object ScreenClosed : Wish()
        object Back : Wish()

        data class RewardsTypeSelected(val type: RewardsTab) : Wish()
        data class OnHoldRewardsClick(val onHoldRewards: Balance) : Wish()
        data class BreakDownClick(val chartDates: List<ChartDate>) : Wish()
        data class PeriodFilterSelected(val position: Int) : Wish()
    }
}
