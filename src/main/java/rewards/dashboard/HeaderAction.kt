/*
 * Click events the rewards header can emit: a tap on the on-hold balance, a tap on the confirmed
 * balance (with an optional since instant), or a no-op.
 */
package rewards.dashboard

import app.rewards.model.Balance
import org.threeten.bp.Instant

sealed class HeaderAction {
    data class OnHoldRewardsClick(val onHoldRewards: Balance) : HeaderAction()
    data class ConfirmedRewardsClick(val confirmedRewards: Balance, val since: Instant?) : HeaderAction()
    object NoOpClick : HeaderAction()
}
