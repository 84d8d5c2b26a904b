/*
 * Models the super-links screen as either idle or a chart error. ChartError carries a date range,
 * an aggregation, a sort option and a rewards tab. It also holds a page of performance entries and
 * a summary list.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks

import app.model.Page
import app.payout.NewRewardsPerformance
import app.payout.RewardsSummary
import org.threeten.bp.Instant
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption

sealed class SuperLinksState {
    data class ChartError(
        val dateFrom: Instant,
        val dateTo: Instant,
        val aggregateByQuery: AggregateBy,
        val sortBy: SortOption,
        val rewardsType: RewardsTab,
        val pageRewards: Page<List<NewRewardsPerformance>>,
        val listSummary: List<RewardsSummary>
    ) : SuperLinksState()

    object Idle : SuperLinksState()
}
