/*
 * Builds the rewards MVI view model from four arguments: the Loading state, a LoadAction, a wish
 * handler that throws for any wish, and the action processor. Nothing is its third type argument.
 */
package rewards

import app.mvi.MviViewModel
import app.rewards.repository.NewRewardsUseCase
import app.user.ProfileUseCase
import app.user.settings.BillingInfoUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Scheduler

open class RewardsViewModel(
    getProfileUseCase: ProfileUseCase,
    newRewardsUseCase: NewRewardsUseCase,
    hasBillingInfoUseCase: BillingInfoUseCase,
    mainScheduler: Scheduler
) : MviViewModel<RewardsState, RewardsWish, Nothing, RewardsEffect, RewardsAction>(
    RewardsState.Loading,
    RewardsAction.LoadAction,
    { wish: RewardsWish, _: RewardsState ->
        // RewardsWish has no subtypes, so any wish ends in NoWhenBranchMatchedException
        when (wish) {
            else -> throw NoWhenBranchMatchedException()
        }
    },
    RewardsActionProcessor(
        getProfileUseCase,
        newRewardsUseCase,
        hasBillingInfoUseCase,
        mainScheduler
    ).let { processor -> { action: RewardsAction -> processor(action).toFlowable(BackpressureStrategy.BUFFER) } }
)
