/*
 * Builds the rewards view model. It starts in Loading for the range from two days before now to
 * yesterday, aggregated weekly and sorted by estimated rewards. The tab is ALL for WITH_SUPERLINKS
 * users and IN_APP for everyone else. The first action is a first-call weekly load from
 * startOfWeek(yesterday) to yesterday. A successful Data effect replaces the initial dates with
 * that range.
 */
package rewards

import app.extensions.yesterday
import app.mvi.MviViewModel
import app.profiles.ContestType
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsTab
import app.rewards.model.SortOption
import app.rewards.repository.NewRewardsSalesUseCase
import app.rewards.repository.RewardsSummaryUseCase
import io.reactivex.Scheduler
import rewards.ChartState.Loading
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit

open class SuperLinksRewardsViewModel(
    summaryUseCase: RewardsSummaryUseCase,
    newProductsUseCase: NewRewardsSalesUseCase,
    now: Instant,
    userStatus: ContestType,
    private val main: Scheduler
) : MviViewModel<ChartState, ChartEvent, ChartResult, SuperLinksRewardsEffect, SuperLinksRewardsAction>(
    initialState = Loading(
        now.minus(2, ChronoUnit.DAYS),
        yesterday(now),
        AggregateBy.WEEK,
        SortOption.ESTIMATED_REWARDS,
        if (userStatus == ContestType.WITH_SUPERLINKS) RewardsTab.ALL else RewardsTab.IN_APP
    ),
    initialAction = SuperLinksRewardsAction.GetSuperLinksRewards(
        startOfWeek(yesterday(now)),
        yesterday(now),
        AggregateBy.WEEK,
        true,
        type = if (userStatus == ContestType.WITH_SUPERLINKS) RewardsTab.ALL else RewardsTab.IN_APP
    ),
    reducer = DateRangeReducer(yesterday(now)),
    actionHandler = SuperLinksRewardsActionHandler(
        summaryUseCase,
        newProductsUseCase,
        main
    ),
    recycleView = ChartReducer()
)
