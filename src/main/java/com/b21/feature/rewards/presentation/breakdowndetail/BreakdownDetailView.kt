/*
 * Contract between the breakdown detail screen and its presenter: the view draws BreakdownState
 * values, shows side effects and offers user actions as one Observable of UserIntent.
 */
package com.b21.feature.rewards.presentation.breakdowndetail

import feature.breakdown.BreakdownState
import io.reactivex.Observable

interface BreakdownDetailView {

    fun onUserIntent(sideEffect: BreakdownSideEffect)

    fun render(state: BreakdownState)

    fun showState(state: BreakdownState)

    fun getCyvoRa(): Observable<UserIntent>

    sealed class UserIntent {
        object ClickClose : UserIntent()
        object ClickBack : UserIntent()
        data class RecyclerViewScroll(val position: Int) : UserIntent()
    }
}
