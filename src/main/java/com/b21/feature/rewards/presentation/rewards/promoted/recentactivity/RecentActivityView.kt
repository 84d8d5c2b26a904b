/*
 * Defines the recent-activity view contract: it streams user intents out as an Observable and
 * takes in states to render and effects to post.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.recentactivity

import io.reactivex.Observable

interface RecentActivityView {

    val cyvoRa: Observable<UserIntent>

    fun render(state: RecentActivityState)

    fun postEffect(effect: RecentActivityEffect)

    sealed class UserIntent {
        object Refresh : UserIntent()
        object Retry : UserIntent()
        data class RecyclerViewScroll(val position: Int) : UserIntent()
    }
}
