package rewards

import app.extensions.startOfMonth
import app.rewards.model.AggregateBy
import app.rewards.model.mapTo
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Maps the dashboard's chart events to actions. Every range ends at [yesterday]; a new period asks
 * for that aggregation's periods back from it. Opening the period filter shows loading, closing it
 * or a refresh reloads the current filters. A scroll that doesn't reach the last three products
 * gives no action.
 */
class DateRangeReducer(private val yesterday: Instant) : (ChartEvent, ChartState) -> SuperLinksRewardsAction? {
    override fun invoke(event: ChartEvent, state: ChartState): SuperLinksRewardsAction? =
        when (event) {
            ChartEvent.Initialize -> SuperLinksRewardsAction.Reload()
            ChartEvent.Dismiss, ChartEvent.Refresh ->
                SuperLinksRewardsAction.Retry(state.dateFrom, state.dateTo, state.aggregateByQuery, state.rewardsType)
            is ChartEvent.ChangePeriodFilter ->
                SuperLinksRewardsAction.GetSuperLinksRewards(
                    dateFrom(event.aggregateByQuery), yesterday, event.aggregateByQuery, type = state.rewardsType
                )
            is ChartEvent.RewardTypeSelected ->
                SuperLinksRewardsAction.GetSuperLinksRewards(
                    state.dateFrom, state.dateTo, state.aggregateByQuery, type = event.type
                )
            is ChartEvent.ChangeTypeFilter -> event.sortQuery?.let { SuperLinksRewardsAction.ChangeTypeFilter(it) }
            is ChartEvent.RecyclerViewScroll -> (state as? ChartState.Data)?.newPageRewards?.let { page ->
                val count = page.data.size
                page.next?.takeIf { count > 0 && count - 3 <= event.lastVisibleItemPosition }
                    ?.let { SuperLinksRewardsAction.PaginateProducts(it) }
            }
        }

    private fun dateFrom(aggregateBy: AggregateBy): Instant = when (aggregateBy) {
        AggregateBy.WEEK -> startOfWeek(yesterday)
        AggregateBy.MONTH -> yesterday.startOfMonth().atZone(ZoneId.systemDefault())
            .minusMonths(aggregateBy.mapTo() - 1L).toInstant()
        else -> yesterday.minus(aggregateBy.mapTo() - 1L, ChronoUnit.DAYS)
    }
}
