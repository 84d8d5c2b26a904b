/*
 * Turns each rewards action into a stream of effects. It keeps in currentState the kind of the
 * last request, so a failed load can be mapped to the right effect. A load combines the sales-page
 * stream and the summary stream. Reload, Retry and PaginateProducts set currentState and emit one
 * effect at once, and Retry and PaginateProducts also call the use cases. Every combined result
 * resets currentState to BackEvent.
 */
package rewards

import app.model.Page
import app.payout.NewRewardsPerformance
import app.payout.RewardsSummary
import result.Result
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.repository.NewRewardsSalesUseCase
import app.rewards.repository.RewardsSummaryUseCase
import app.util.exhaustive
import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.threeten.bp.Instant

class SuperLinksRewardsActionHandler(
    private val summaryUseCase: RewardsSummaryUseCase,
    private val newProductsUseCase: NewRewardsSalesUseCase,
    private val main: Scheduler
) : (SuperLinksRewardsAction) -> Flowable<out SuperLinksRewardsEffect> {

    // Last triggered request kind, used to pick the effect when a result is missing
    private var currentState: RewardsEvent = RewardsEvent.BackEvent

    /**
     * The when is used as an expression, so it covers every action subtype. ChangeTypeFilter maps
     * straight to NewSortType and does not touch currentState.
     */
    override fun invoke(action: SuperLinksRewardsAction): Flowable<out SuperLinksRewardsEffect> {
        return when (action) {
            is SuperLinksRewardsAction.GetSuperLinksRewards -> loadRewards(
                dateFrom = action.dateFrom,
                dateTo = action.dateTo,
                timeAggregation = action.timeAggregation,
                isFirstCall = action.isFirstCall,
                type = action.type
            )
            is SuperLinksRewardsAction.Reload -> showLoading()
            is SuperLinksRewardsAction.Retry -> refresh(
                dateFrom = action.dateFrom,
                dateTo = action.dateTo,
                aggregatedBy = action.timeAggregation,
                rewardsType = action.rewardsType
            )
            is SuperLinksRewardsAction.PaginateProducts -> paginate(action.nextPage)
            is SuperLinksRewardsAction.ChangeTypeFilter -> Flowable.just(
                SuperLinksRewardsEffect.NewSortType(
                    action.sortQuery
                )
            )
        }
    }

    private fun loadRewards(
        dateFrom: Instant,
        dateTo: Instant,
        timeAggregation: AggregateBy,
        isFirstCall: Boolean,
        type: RewardsTab
    ): Flowable<SuperLinksRewardsEffect> {
        // combineLatest emits nothing until both sources have emitted once. After that it builds a
        // new effect from the latest pair on each emission from either source. The summary query
        // takes only dateTo. Results are delivered on the main scheduler.
        return Flowable.combineLatest(
            newProductsUseCase.getNewRewardsSales(
                dateFrom,
                dateTo,
                type
            ),
            summaryUseCase.getRewardsSummary(
                dateTo,
                timeAggregation,
                type
            )
        ) { products, summary ->
            combineResults(
                isFirstCall = isFirstCall,
                dateFrom = dateFrom,
                dateTo = dateTo,
                timeAggregation = timeAggregation,
                products = products,
                summary = summary
            )
        }.observeOn(main)
    }

    private fun combineResults(
        isFirstCall: Boolean,
        dateFrom: Instant,
        dateTo: Instant,
        timeAggregation: AggregateBy,
        products: Result<Throwable, Page<List<NewRewardsPerformance>>>,
        summary: Result<Throwable, List<RewardsSummary>>
    ): SuperLinksRewardsEffect {
        // A failed Result becomes null, so the checks below treat a failure of either source the
        // same way.
        val rewardsEffect = when (products) {
            is Result.Success -> products.value
            is Result.Failure -> null
        }

        val summaryEffect = when (summary) {
            is Result.Success -> summary.value
            is Result.Failure -> null
        }

        return if (rewardsEffect == null || summaryEffect == null) {
            // After a Retry (DismissEvent), a failure is swallowed as NoChanges, even on a first
            // call.
            when (currentState) {
                is RewardsEvent.DismissEvent -> {
                    SuperLinksRewardsEffect.NoChanges
                }
                else -> {
                    // A failure on the first call yields Initial, which sets an Error chart state.
                    if (isFirstCall) {
                        SuperLinksRewardsEffect.Initial
                    } else {
                        exhaustive(
                            when (currentState) {
                                // Example with currentState BackEvent: a failed summary gives
                                // Empty, and a failed page with a working summary gives Content.
                                // Both leave the previous state unchanged.
                                RewardsEvent.BackEvent ->
                                    if (summaryEffect == null) {
                                        SuperLinksRewardsEffect.Empty
                                    } else {
                                        SuperLinksRewardsEffect.Content
                                    }
                                RewardsEvent.HelpEvent -> SuperLinksRewardsEffect.Content
                                RewardsEvent.DismissEvent -> SuperLinksRewardsEffect.Content
                                // After PaginateProducts, a failed result maps to Error, which
                                // also leaves the state as it was.
                                RewardsEvent.WithdrawEvent -> SuperLinksRewardsEffect.Error
                            }
                        )
                    }
                }
            }
        } else {
            // pageRewards is always null here, but listSummary is non-null on this path, so the
            // Data effect yields a data state rather than an error state.
            SuperLinksRewardsEffect.Data(
                newDateFrom = dateFrom,
                newDateTo = dateTo,
                pageRewards = null,
                newPageRewards = rewardsEffect,
                listSummary = summaryEffect,
                aggregateByQuery = timeAggregation
            )
        }.also {
            // This runs after either branch, so the marker set by Reload, Retry or
            // PaginateProducts affects only one combined result.
            currentState = RewardsEvent.BackEvent
        }
    }

    private fun paginate(nextPage: String): Flowable<SuperLinksRewardsEffect> {
        currentState = RewardsEvent.WithdrawEvent
        // The next-page call's return value is ignored. The action itself only emits NoChanges.
        newProductsUseCase.loadNextNewRewardsPage(nextPage)
        return Flowable.just(SuperLinksRewardsEffect.NoChanges)
    }

    /**
     * HelpEvent makes a later failure on a non-first call map to Content.
     */
    private fun showLoading(): Flowable<SuperLinksRewardsEffect> {
        currentState = RewardsEvent.HelpEvent
        return Flowable.just(SuperLinksRewardsEffect.Loading)
    }

    private fun refresh(
        dateFrom: Instant,
        dateTo: Instant,
        aggregatedBy: AggregateBy,
        rewardsType: RewardsTab
    ): Flowable<SuperLinksRewardsEffect> {
        currentState = RewardsEvent.DismissEvent

        // Both forced refreshes use the same range and tab, and the summary again takes only
        // dateTo. Only Loading is emitted here.
        newProductsUseCase.forceRefreshNewRewardsSales(dateFrom, dateTo, rewardsType)
        summaryUseCase.forceRefreshSummary(
            dateTo = dateTo,
            aggregatedByQuery = aggregatedBy,
            rewardsType = rewardsType
        )
        return Flowable.just(SuperLinksRewardsEffect.Loading)
    }
}
