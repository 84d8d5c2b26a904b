/*
 * Turns the rewards response body into the domain Rewards model, wrapping every amount in a Price
 * that carries the same currency parsed from the currency code.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import app.model.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import feature.app.core.domain.rewards.model.Rewards
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class RewardsApiEntity(
    val currency: String,
    @Json(name = "min_withdrawal_amount") val minWithdrawalAmount: BigDecimal,
    val amount: BigDecimal,
    @Json(name = "on_hold") val onHold: BigDecimal?,
    val breakdown: BreakdownApiEntity?
) : ToDomain<Rewards> {

    /**
     * Each call parses the code again with Currency.getInstance, which throws
     * IllegalArgumentException for a code that is not a known ISO 4217 currency; the breakdown is
     * converted with that same currency.
     */
    override fun toDomain(): Rewards {
        // A missing or null on_hold becomes zero, e.g. Price(0, EUR); a null breakdown stays null.
        return Rewards(
            currency = Currency.getInstance(currency),
            minWithdrawalAmount = Price(minWithdrawalAmount, Currency.getInstance(currency)),
            availableAmount = Price(amount, Currency.getInstance(currency)),
            onHold = Price(onHold ?: BigDecimal(0), Currency.getInstance(currency)),
            breakdown = breakdown?.let { it.toDomain(Currency.getInstance(currency)) }
        )
    }
}
