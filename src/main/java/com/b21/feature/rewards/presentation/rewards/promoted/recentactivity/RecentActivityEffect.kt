/*
 * Lists the one-shot effects the recent-activity view receives; here only a loading signal.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.recentactivity

sealed class RecentActivityEffect {
    object ScreenLoading : RecentActivityEffect()
}
