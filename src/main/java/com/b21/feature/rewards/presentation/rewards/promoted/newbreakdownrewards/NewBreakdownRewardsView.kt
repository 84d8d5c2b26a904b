/*
 * Contract between the activity and the presenter. render receives store states, and wishes emits
 * user intents: Refresh for retry or pull, and RecyclerViewScroll with the last visible index.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.newbreakdownrewards

import rewards.breakdown.State
import io.reactivex.ObservableSource

interface NewBreakdownRewardsView {

    fun render(state: State)

    val wishes: ObservableSource<Wish>

    sealed class Wish {
        object Refresh : Wish()

        data class RecyclerViewScroll(val position: Int) : Wish()
    }
}
