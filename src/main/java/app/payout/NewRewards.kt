/*
 * Holds confirmed and on-hold balances, the minimum withdrawable price and an optional starting
 * instant.
 */
package app.payout

import app.model.Price
import app.rewards.model.Balance
import org.threeten.bp.Instant

data class NewRewards(
    val minWithdrawAmount: Price,
    val since: Instant?,
    val confirmed: Balance,
    val onHold: Balance
)
