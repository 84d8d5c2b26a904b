/*
 * Counts confirmed, on-hold and returned sales alongside confirmed and on-hold reward prices; the
 * date and both prices are nullable.
 */
package app.payout

import app.model.Price
import org.threeten.bp.Instant

data class RewardsSummary(
    val date: Instant?,
    val salesConfirmed: Int,
    val salesOnHold: Int,
    val salesReturned: Int,
    val rewardsConfirmed: Price?,
    val rewardsOnHold: Price?
)
