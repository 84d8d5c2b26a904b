/*
 * Actions the rewards screen sends to its action handler: a date-range load, a loading request, a
 * forced retry, a next-page request and a sort change.
 */
package rewards

import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption
import org.threeten.bp.Instant

sealed class SuperLinksRewardsAction {
    /**
     * isFirstCall matters only when a load fails. It then yields the Initial effect, which sets an
     * error chart state.
     */
    data class GetSuperLinksRewards(
        val dateFrom: Instant,
        val dateTo: Instant,
        val timeAggregation: AggregateBy,
        val isFirstCall: Boolean = false,
        val type: RewardsTab
    ) : SuperLinksRewardsAction()

    class Reload : SuperLinksRewardsAction()
    data class Retry(
        val dateFrom: Instant,
        val dateTo: Instant,
        val timeAggregation: AggregateBy,
        val rewardsType: RewardsTab
    ) : SuperLinksRewardsAction()

    data class PaginateProducts(val nextPage: String) : SuperLinksRewardsAction()
    data class ChangeTypeFilter(val sortQuery: SortOption) : SuperLinksRewardsAction()
}
