/*
 * Effects are functions from the previous ChartState to the next one. Loading and Initial rebuild
 * the state as Loading or Error and carry over dates, aggregation, sort and tab. Data puts in the
 * loaded dates and aggregation. NewSortType changes only the sort. The other effects return the
 * previous state unchanged.
 */
package rewards

import app.model.Page
import app.payout.NewRewardsPerformance
import app.payout.RewardsPerformance
import app.payout.RewardsSummary
import app.rewards.model.AggregateBy
import app.rewards.model.SortOption
import rewards.ChartState.Data as DataState
import rewards.ChartState.Error as ErrorState
import rewards.ChartState.Loading as LoadingState
import org.threeten.bp.Instant

sealed class SuperLinksRewardsEffect : (ChartState) -> ChartState {

    /**
     * Rebuilds the state as Loading, whatever subtype the previous state was.
     */
    object Loading : SuperLinksRewardsEffect() {
        override fun invoke(previousState: ChartState): ChartState =
            LoadingState(
                dateFrom = previousState.dateFrom,
                dateTo = previousState.dateTo,
                aggregateByQuery = previousState.aggregateByQuery,
                sortBy = previousState.sortBy,
                rewardsType = previousState.rewardsType
            )
    }

    /**
     * Empty, Error, NoChanges and Content all return the previous state as it is. They differ only
     * as values the handler chooses between.
     */
    object Empty : SuperLinksRewardsEffect() {
        override fun invoke(previousState: ChartState): ChartState =
            previousState
    }

    object Error : SuperLinksRewardsEffect() {
        override fun invoke(previousState: ChartState): ChartState =
            previousState
    }

    /**
     * Produces an Error chart state that keeps the previous fields. The handler emits it when a
     * first load fails.
     */
    object Initial : SuperLinksRewardsEffect() {
        override fun invoke(previousState: ChartState): ChartState =
            ChartState.Error(
                dateFrom = previousState.dateFrom,
                dateTo = previousState.dateTo,
                aggregateByQuery = previousState.aggregateByQuery,
                sortBy = previousState.sortBy,
                rewardsType = previousState.rewardsType
            )
    }

    object NoChanges : SuperLinksRewardsEffect() {
        override fun invoke(previousState: ChartState): ChartState =
            previousState
    }

    object Content : SuperLinksRewardsEffect() {
        override fun invoke(previousState: ChartState): ChartState =
            previousState
    }

    /**
     * Sort and tab come from the previous state. The dates and aggregation held here replace the
     * previous ones.
     */
    data class Data(
        private val newDateFrom: Instant,
        private val newDateTo: Instant,
        private val pageRewards: Page<List<RewardsPerformance>>?,
        private val newPageRewards: Page<List<NewRewardsPerformance>>?,
        private val listSummary: List<RewardsSummary>?,
        private val aggregateByQuery: AggregateBy
    ) : SuperLinksRewardsEffect() {
        /**
         * Builds an empty page whose other two Page arguments are null. It stands in for a missing
         * list.
         */
        private fun <T> emptyPage(): Page<List<T>> {
            return Page(emptyList<T>(), null, null)
        }

        /**
         * The result is Error only when both pageRewards and listSummary are null, and
         * newPageRewards is not checked. Example: pageRewards null with an empty listSummary gives
         * a DataState with an empty pageRewards page.
         */
        override fun invoke(previousState: ChartState): ChartState =
            if (pageRewards == null && listSummary == null) {
                ErrorState(
                    dateFrom = newDateFrom,
                    dateTo = newDateTo,
                    aggregateByQuery = aggregateByQuery,
                    sortBy = previousState.sortBy,
                    rewardsType = previousState.rewardsType
                )
            } else {
                DataState(
                    dateFrom = newDateFrom,
                    dateTo = newDateTo,
                    aggregateByQuery = aggregateByQuery,
                    sortBy = previousState.sortBy,
                    rewardsType = previousState.rewardsType,
                    pageRewards = pageRewards ?: emptyPage<RewardsPerformance>(),
                    listSummary = listSummary ?: emptyList(),
                    newPageRewards = newPageRewards ?: emptyPage<NewRewardsPerformance>()
                )
            }
    }

    data class NewSortType(
        private val sortQuery: SortOption
    ) : SuperLinksRewardsEffect() {
        /**
         * Only sortBy changes, and the subtype stays the same. Each subtype needs its own copy
         * call.
         */
        override fun invoke(previousState: ChartState): ChartState =
            when (previousState) {
                is DataState -> previousState.copy(sortBy = sortQuery)
                is LoadingState -> previousState.copy(sortBy = sortQuery)
                is ErrorState -> previousState.copy(sortBy = sortQuery)
            }
    }
}
