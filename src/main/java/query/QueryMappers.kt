package query

import app.rewards.model.AggregateBy
import app.rewards.model.RewardsStatus
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption
import rewards.GroupBy

/** The rewards filters as the sales API takes them in its query. */
object AggregateByMapper {
    fun toParam(aggregateBy: AggregateBy): String = when (aggregateBy) {
        AggregateBy.DAY -> "day"
        AggregateBy.WEEK -> "week"
        AggregateBy.MONTH -> "month"
        AggregateBy.TAG_ID -> "tag_id"
    }
}

/** ALL sends no source, so every source is counted. */
object RewardsTabMapper {
    fun toParam(rewardsTab: RewardsTab): String? = when (rewardsTab) {
        RewardsTab.ALL -> null
        RewardsTab.IN_APP -> "inapp"
        RewardsTab.SUPERLINKS -> "superlinks"
    }
}

object RewardsStatusMapper {
    fun toParam(rewardsStatus: RewardsStatus): String = when (rewardsStatus) {
        RewardsStatus.CONFIRMED -> "confirmed"
        RewardsStatus.ON_HOLD -> "on_hold"
    }
}

/** Rewards and activity sort highest first, date newest first. */
object SortOptionMapper {
    fun toParam(sortOption: SortOption): String = when (sortOption) {
        SortOption.DATE -> "-date"
        SortOption.ACTIVITY -> "-activity"
        SortOption.ESTIMATED_REWARDS -> "-rewards"
    }
}

object FilterTypeMapper {
    fun toParam(groupBy: GroupBy): String = when (groupBy) {
        GroupBy.TAG -> "tag"
    }
}
