package app.rewards.model

import app.model.Price

/** An amount of rewards split by source: the total, from superlinks, in the app and other. */
data class Balance(
    val totalAmount: Price,
    val superLinksAmount: Price,
    val inAppAmount: Price,
    val otherAmount: Price
) {
    val total: Price get() = totalAmount
    val amount: Price get() = totalAmount
}
