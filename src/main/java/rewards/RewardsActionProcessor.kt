/*
 * Turns a rewards action into a stream of effects built from three sources: the own profile, the
 * new rewards and whether billing info exists. combineLatest emits only after every source has
 * emitted once, then again whenever any source emits. Each combination passes through
 * combineResponses, which yields either Data or Error. Results are delivered on mainScheduler.
 */
package rewards

import app.rewards.repository.NewRewardsUseCase
import app.user.ProfileUseCase
import app.user.settings.BillingInfoUseCase
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function3
import result.Result
import app.payout.NewRewards
import app.profiles.Profile
import com.zenrizo.clean.domain.user.ProfileException

class RewardsActionProcessor(
    private val getProfileUseCase: ProfileUseCase,
    private val newRewardsUseCase: NewRewardsUseCase,
    private val billingInfoUseCase: BillingInfoUseCase,
    private val mainScheduler: Scheduler
) : (RewardsAction) -> Observable<out RewardsEffect> {

    /**
     * The amount check comes first, so billing info matters only once the minimum is reached. For
     * example, confirmed 5 with a minimum of 10 gives DISABLED even with billing info. Confirmed
     * 10 with a minimum of 10 gives AUTOBILL with billing info, or PAYMENT_DETAILS without it.
     */
    private fun computeWithdrawStatus(
        rewards: NewRewards,
        hasBillingInfo: Boolean
    ): AutobillMode {
        return when {
            rewards.confirmed.amount < rewards.minWithdrawAmount -> AutobillMode.DISABLED
            hasBillingInfo -> AutobillMode.AUTOBILL
            else -> AutobillMode.PAYMENT_DETAILS
        }
    }

    /**
     * The profile is requested with the literal id "self". The rewards and billing sources are
     * converted to Observables, so combineLatest can merge all three.
     */
    private fun observeState(): Observable<RewardsEffect> = Observable.combineLatest(
        getProfileUseCase.getProfile("self"),
        newRewardsUseCase.getNewRewards().toObservable(),
        billingInfoUseCase.hasBillingInfo().toObservable(),
        Function3 { profileResponse, newRewardsResponse, hasBillingInfoResponse ->
            combineResponses(
                profileResponse,
                newRewardsResponse,
                hasBillingInfoResponse
            )
        }
    ).observeOn(mainScheduler)

    /**
     * A failed profile or rewards result yields Error. A failed billing check is treated as false,
     * so the data still shows, with the mode limited to DISABLED or PAYMENT_DETAILS.
     */
    private fun combineResponses(
        profileResponse: Result<ProfileException, Profile>,
        newRewardsResponse: Result<Throwable, NewRewards>,
        hasBillingInfoResponse: Result<Throwable, Boolean>
    ): RewardsEffect =
        when (profileResponse) {
            is Result.Success -> when (newRewardsResponse) {
                is Result.Success -> when (hasBillingInfoResponse) {
                    is Result.Success -> RewardsEffect.Data(
                        profileResponse.value.user.name,
                        newRewardsResponse.value,
                        computeWithdrawStatus(
                            newRewardsResponse.value,
                            hasBillingInfoResponse.value
                        )
                    )
                    is Result.Failure -> RewardsEffect.Data(
                        profileResponse.value.user.name,
                        newRewardsResponse.value,
                        computeWithdrawStatus(
                            newRewardsResponse.value,
                            false
                        )
                    )
                }
                is Result.Failure -> RewardsEffect.Error
            }
            is Result.Failure -> RewardsEffect.Error
        }

    /**
     * For a refresh, startWith emits Loading at once, before the first combined result arrives.
     */
    override fun invoke(action: RewardsAction): Observable<out RewardsEffect> = when (action) {
        is RewardsAction.LoadAction -> observeState()
        is RewardsAction.RefreshAction -> observeState().startWith(RewardsEffect.Loading)
    }
}
