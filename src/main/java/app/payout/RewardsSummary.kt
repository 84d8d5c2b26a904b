package app.payout

import app.model.Price
import org.threeten.bp.Instant as Date

/**
 * Sale counts are never null, but the date and both reward prices may be.
 */
data class RewardsSummary(
    val date: Date?,
    val salesConfirmed: Int,
    val salesOnHold: Int,
    val salesReturned: Int,
    val rewardsConfirmed: Price?,
    val rewardsOnHold: Price?
)
