/*
 * Holds what the chart reducer can return: either a marker to ignore or an error result that keeps
 * the state's filters and any loaded data.
 */
package rewards

import app.model.Page
import app.payout.NewRewardsPerformance
import app.payout.RewardsPerformance
import app.payout.RewardsSummary
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption
import org.threeten.bp.Instant

sealed class ChartResult {
    object IgnoredResult : ChartResult()
    /**
     * pageRewards is private, so outside code cannot read it, yet it still counts in equality as a
     * constructor property.
     */
    data class ChartError(
        val dateFrom: Instant,
        val dateTo: Instant,
        val aggregateByQuery: AggregateBy,
        val sortBy: SortOption,
        val rewardsType: RewardsTab,
        private val pageRewards: Page<List<RewardsPerformance>>,
        val newPageRewards: Page<List<NewRewardsPerformance>>,
        val listSummary: List<RewardsSummary>,

    ) : ChartResult()

}
