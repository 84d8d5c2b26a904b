/*
 * Defines the closed set of events the rewards chart screen can send, from lifecycle steps and
 * refresh to filter changes, tab selection and list scrolling. Some events carry the new query
 * value or a scroll position.
 */
package rewards

import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption

sealed class ChartEvent {
    object Initialize : ChartEvent()
    object Dismiss : ChartEvent()
    data class ChangePeriodFilter(val aggregateByQuery: AggregateBy) : ChartEvent()
    data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : ChartEvent()
    class ChangeTypeFilter protected constructor() : ChartEvent() {
        var sortQuery: SortOption? = null
            private set

        /**
         * Equality, hash and string form all depend only on sortQuery, so two instances holding
         * the same sort option compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChangeTypeFilter) return false
            return sortQuery == other.sortQuery
        }

        override fun hashCode(): Int = sortQuery!!.hashCode()

        override fun toString(): String = "ChangeTypeFilter(sortQuery=$sortQuery)"
    }
    data class RewardTypeSelected(val type: RewardsTab): ChartEvent()

    object Refresh: ChartEvent()
}
