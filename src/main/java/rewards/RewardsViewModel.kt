package rewards

import app.mvi.MviViewModel
import app.rewards.repository.NewRewardsUseCase
import app.user.ProfileUseCase
import app.user.settings.BillingInfoUseCase
import io.reactivex.Scheduler

/**
 * Starts in Loading and dispatches LoadAction. All loading logic lives in RewardsActionProcessor.
 */
open class RewardsViewModel(
    getProfileUseCase: ProfileUseCase,
    newRewardsUseCase: NewRewardsUseCase,
    hasBillingInfoUseCase: BillingInfoUseCase,
    mainScheduler: Scheduler
) : MviViewModel<RewardsWish, RewardsState, RewardsAction, RewardsEffect>(
    RewardsState.Loading,
    RewardsAction.LoadAction,
    { wish, _ ->
        // RewardsWish has no subtypes, so any wish ends in NoWhenBranchMatchedException
        when (wish) {
        }
    },
    RewardsActionProcessor(
        getProfileUseCase,
        newRewardsUseCase,
        hasBillingInfoUseCase,
        mainScheduler
    )
)
