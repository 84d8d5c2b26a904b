/*
 * Confirmed and on-hold balances, either of which may be null.
 */
package app.payout

import app.rewards.model.Balance

data class NewRewardsSummary(
    val confirmed: Balance?,
    val onHold: Balance?,
)
