/*
 * Models the list's two row kinds: a product header, and an activity entry with optional date and
 * optional estimated rewards.
 */
package rewards.recentactivity

import app.model.Price
import app.payout.RewardsPerformance
import org.threeten.bp.Instant

sealed class RecentActivityItem {
    data class Header(
        val rewardsProduct: RewardsPerformance
    ) : RecentActivityItem()

    data class Item(
        val date: Instant?,
        val sales: Int,
        val estimatedRewards: Price?
    ) : RecentActivityItem()
}
