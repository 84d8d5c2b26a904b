/*
 * Models the chart screen as Loading, Error or Data. All three share the date range, aggregation,
 * sort and rewards tab. Only Data also holds loaded pages and summaries, which the reducer copies
 * into an error result.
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

/**
 * Every subtype must supply these five query values, so code can read them without checking which
 * state it holds.
 */
sealed class ChartState {
    abstract val dateFrom: Instant
    abstract val dateTo: Instant
    abstract val aggregateByQuery: AggregateBy
    abstract val sortBy: SortOption
    abstract val rewardsType: RewardsTab

    data class Error(
        override val dateFrom: Instant,
        override val dateTo: Instant,
        override val aggregateByQuery: AggregateBy,
        override val sortBy: SortOption,
        override val rewardsType: RewardsTab,
    ) : ChartState()

    /**
     * newPageRewards is the only nullable data field, and the reducer treats null here the same as
     * a missing Data state.
     */
    data class Data(
        override val dateFrom: Instant,
        override val dateTo: Instant,
        override val aggregateByQuery: AggregateBy,
        override val sortBy: SortOption,
        override val rewardsType: RewardsTab,
        val pageRewards: Page<List<RewardsPerformance>>,
        val listSummary: List<RewardsSummary>,
        val newPageRewards: Page<List<NewRewardsPerformance>>?,
    ) : ChartState()

    /**
     * Carries the same query values as Error, but no data.
     */
    data class Loading(
        override val dateFrom: Instant,
        override val dateTo: Instant,
        override val aggregateByQuery: AggregateBy,
        override val sortBy: SortOption,
        override val rewardsType: RewardsTab,
    ) : ChartState()

}
