/*
 * The screen is in one of three states: loading, error, or data carrying the name, rewards and
 * button mode.
 */
package rewards

import app.payout.NewRewards

sealed class RewardsState {
    object Loading : RewardsState()
    object Error : RewardsState()
    data class Data(
        val displayName: String,
        val rewards: NewRewards,
        val withdrawButtonStatus: AutobillMode
    ) : RewardsState()
}
