/*
 * Records one withdrawal: when, how much, whether paid, and an optional invoice URL.
 */
package app.payout

import app.model.Price
import org.threeten.bp.Instant

data class Withdrawal(
    val date: Instant,
    val amount: Price,
    val isPaid: Boolean,
    val invoiceUrl: String?
)
