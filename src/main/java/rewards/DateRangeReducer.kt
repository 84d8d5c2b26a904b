package rewards

import app.extensions.startOfMonth
import app.extensions.startOfPeriod
import app.rewards.model.AggregateBy
import app.rewards.model.mapTo
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit

/**
 * Maps the dashboard's chart events to actions. No range ends after [yesterday]; a new period asks
 * for that aggregation's periods back from it. The chart's left arrow (Initialize) asks for the span
 * one period earlier, its right arrow (Dismiss) for the span one period later, and a refresh reloads
 * the current filters. A scroll that doesn't reach the last three products gives no action.
 */
class DateRangeReducer(private val yesterday: Instant) : (ChartEvent, ChartState) -> SuperLinksRewardsAction? {
    override fun invoke(event: ChartEvent, state: ChartState): SuperLinksRewardsAction? =
        when (event) {
            ChartEvent.Initialize -> moved(state, -1)
            ChartEvent.Dismiss -> moved(state, 1)
            ChartEvent.Refresh ->
                SuperLinksRewardsAction.Retry(state.dateFrom, state.dateTo, state.aggregateByQuery, state.rewardsType)
            is ChartEvent.ChangePeriodFilter ->
                SuperLinksRewardsAction.GetSuperLinksRewards(
                    dateFrom(event.aggregateByQuery, yesterday), yesterday, event.aggregateByQuery, type = state.rewardsType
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

    /** The span [periods] periods of the state's aggregation away, ending with its last period's end or [yesterday]. */
    private fun moved(state: ChartState, periods: Long): SuperLinksRewardsAction {
        val aggregateBy = state.aggregateByQuery
        val unit = when (aggregateBy) {
            AggregateBy.WEEK -> ChronoUnit.WEEKS
            AggregateBy.MONTH -> ChronoUnit.MONTHS
            else -> ChronoUnit.DAYS
        }
        val dateTo = minOf(state.dateTo.atZone(ZoneId.systemDefault()).plus(periods, unit).toInstant()
            .startOfPeriod(aggregateBy), yesterday)
        return SuperLinksRewardsAction.GetSuperLinksRewards(
            dateFrom(aggregateBy, dateTo), dateTo, aggregateBy, type = state.rewardsType
        )
    }

    private fun dateFrom(aggregateBy: AggregateBy, dateTo: Instant): Instant = when (aggregateBy) {
        AggregateBy.WEEK -> startOfWeek(dateTo)
        AggregateBy.MONTH -> dateTo.startOfMonth().atZone(ZoneId.systemDefault())
            .minusMonths(aggregateBy.mapTo() - 1L).toInstant()
        else -> dateTo.minus(aggregateBy.mapTo() - 1L, ChronoUnit.DAYS)
    }
}
