package feature.app.core.domain.rewards.model

import app.model.Price
import feature.app.core.rewards.domain.breakdown.Breakdown
import java.util.Currency

/** A user's rewards: what is available to withdraw, what is on hold, and where it came from. */
data class Rewards(
    val currency: Currency,
    val minWithdrawalAmount: Price,
    val availableAmount: Price,
    val onHold: Price,
    val breakdown: Breakdown?
)
