/*
 * Each effect is a reducer from the previous state to the next one. All three ignore the previous
 * state and map directly to the matching RewardsState.
 */
package rewards

import app.payout.NewRewards

sealed class RewardsEffect : (RewardsState) -> RewardsState {
    object Loading : RewardsEffect() {
        override fun invoke(previousState: RewardsState) = RewardsState.Loading
    }

    object Error : RewardsEffect() {
        override fun invoke(previousState: RewardsState) = RewardsState.Error
    }

    data class Data(
        val displayName: String,
        val rewards: NewRewards,
        val withdrawButtonStatus: AutobillMode
    ) : RewardsEffect() {
        override fun invoke(previousState: RewardsState) = RewardsState.Data(
            displayName,
            rewards,
            withdrawButtonStatus
        )
    }
}
