/*
 * Describes what the recent-activity screen shows: loading, error, empty, or data with the built
 * item list, whether more pages exist and the user's ContestType.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.recentactivity

import app.profiles.ContestType
import rewards.recentactivity.RecentActivityItem

sealed class RecentActivityState {

    data class Data(
        val results: List<RecentActivityItem>,
        val hasMoreItems: Boolean,
        val userStatus: ContestType
    ) : RecentActivityState()

    object Empty : RecentActivityState()
    object Loading : RecentActivityState()
    object Error : RecentActivityState()
}
