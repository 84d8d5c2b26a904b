/*
 * Defines the super-links view contract. The view emits Wish values through an ObservableSource
 * for a presenter to consume. It takes in two kinds of input: a SuperLinksState through render,
 * and a combined State through renderState. That State pairs a RewardsState with a ChartState. The
 * Wish values cover taps, filter and focus changes, scrolling, refresh and a NoOp.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks

import com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chart.ChartDate
import org.threeten.bp.Instant
import app.rewards.model.Balance
import app.rewards.model.RewardsTab
import io.reactivex.ObservableSource
import rewards.ChartState
import rewards.RewardsState

interface SuperLinksView {
    val wishes: ObservableSource<Wish>

    fun render(state: SuperLinksState)

    fun renderState(state: State)

    /**
     * Bundles both rewards states so that renderState receives them in a single call.
     */
    data class State(
        val newRewardsState: RewardsState,
        val superLinksRewardsState: ChartState
    )

    /**
     * The screen's wishes as NewPromotedRewardsPresenter handles them. Confirmed carries the
     * earnings start date and the confirmed balance, OnHold the on-hold balance.
     */
    sealed class Wish {
        object OpenRewardsInfo : Wish()
        data class Confirmed(val eventLogger: Balance, val country: Instant?) : Wish()
        data class OnHold(val eventLogger: Balance) : Wish()
        object WithdrawClicked : Wish()
        object PeriodFilterOpened : Wish()
        object PeriodFilterClosed : Wish()
        data class BreakdownClicked(val chartDates: List<ChartDate>) : Wish()
        object PeriodFilterClicked : Wish()
        data class AggregateSelected(val position: Int) : Wish()
        data class PeriodFocusChanged(val focused: Boolean) : Wish()
        // Carries the list index of the last visible row, reported on each scroll.
        data class RecyclerViewScrolled(val lastVisibleItemPosition: Int) : Wish()
        object RefreshRequested : Wish()
        data class RewardTypeClicked(val type: RewardsTab) : Wish()
        object NoOp : Wish()
    }
}
