package com.b21.feature.rewards.presentation.breakdowndetail

import feature.breakdown.BreakdownState
import io.reactivex.Observable as p_2

interface BreakdownDetailView {

    val cyvoRa: p_2<UserIntent>
    fun showState(state: BreakdownState)
    fun onUserIntent(effect: BreakdownSideEffect)

    /**
     * Intents this view emits through cyvoRa; RecyclerViewScroll carries the position with
     * it.
     */
    sealed class UserIntent {
        object ClickClose : UserIntent()
        object ClickBack : UserIntent()
        data class RecyclerViewScroll(val position: Int) : UserIntent()
    }
}
