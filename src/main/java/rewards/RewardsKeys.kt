package rewards

import app.rewards.model.AggregateBy
import app.rewards.model.RewardsStatus
import app.rewards.model.RewardsTab

/** Parts of the rewards cache keys, one for each filter value. */
object AggregateByKeys {
    fun key(aggregateBy: AggregateBy): String = aggregateBy.name
}

object RewardsTabKeys {
    fun key(rewardsTab: RewardsTab): String = rewardsTab.name
}

object RewardsStatusKeys {
    fun key(rewardsStatus: RewardsStatus): String = rewardsStatus.name
}
