/*
 * Turns each breakdown action into a stream of effects that change the sales breakdown state. A
 * load action fetches sales for the date range taken from the injected selection filter and maps
 * each result to success or error. Refresh, loading and paginate actions call into the use case
 * for its side effect and emit one fixed effect at once. Only the fetch stream is moved onto the
 * main scheduler.
 */
package feature.breakdown

import app.breakdown2.BreakdownSelectionFilter
import app.rewards.repository.RewardsSalesUseCase
import result.Result
import io.reactivex.Flowable
import io.reactivex.Scheduler
import util.toDateRange

class BreakdownActionProcessor(
        private val useCase: RewardsSalesUseCase,
        private val breakdownSelectionFilter: BreakdownSelectionFilter,
        private val main: Scheduler
) : (BreakdownAction) -> Flowable<out BreakdownDetailsEffect> {
    override fun invoke(action: BreakdownAction): Flowable<out BreakdownDetailsEffect> = when (action) {
        is BreakdownAction.LoadAction -> loadSales()
        is BreakdownAction.LoadingAction -> showLoading()
        is BreakdownAction.RefreshAction -> refresh()
        is BreakdownAction.Paginate -> paginate(action.nextPage)
    }

    private fun loadSales(): Flowable<BreakdownDetailsEffect> {
        val selectedFilter = breakdownSelectionFilter
        // A one-day selection passes the same date as both ends of the range; every other
        // selection passes its own from and to dates.
        val (fromTime, toTime) = toDateRange(when (selectedFilter) {
            is BreakdownSelectionFilter.OneDaySelected -> selectedFilter.date to selectedFilter.date
            is BreakdownSelectionFilter.WeeklySelected -> selectedFilter.fromDate to selectedFilter.toDate
            is BreakdownSelectionFilter.OneMonthSelected -> selectedFilter.fromDate to selectedFilter.toDate
            is BreakdownSelectionFilter.MonthlySelected -> selectedFilter.fromDate to selectedFilter.toDate
        })
        // The map runs once per result, so each emission from the use case produces its own
        // success or error effect for as long as the stream lasts.
        return useCase.getRewardsSales(fromTime, toTime)
                .map { either ->
                    when (either) {
                        is Result.Right -> BreakdownDetailsEffect.DataSuccess(either.value)
                        is Result.Left -> BreakdownDetailsEffect.ErrorEffect
                    }
                }
                .observeOn(main)
    }

    private fun refresh(): Flowable<BreakdownDetailsEffect> {
        useCase.forceRefreshSales()
        return Flowable.just(BreakdownDetailsEffect.Refreshing)
    }

    private fun showLoading(): Flowable<BreakdownDetailsEffect> {
        useCase.forceRefreshSales()
        return Flowable.just(BreakdownDetailsEffect.Loading)
    }

    private fun paginate(nextPage: String): Flowable<BreakdownDetailsEffect> {
        useCase.loadNextSalesPage(nextPage)
        return Flowable.just(BreakdownDetailsEffect.NoChanges)
    }
}
