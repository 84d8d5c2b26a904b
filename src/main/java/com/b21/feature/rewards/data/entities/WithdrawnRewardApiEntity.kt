/*
 * Maps one withdrawn-reward record to the domain WithdrawnReward, pairing the amount with the
 * currency parsed from its code and passing the date through unchanged.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import app.model.Price
import com.squareup.moshi.JsonClass
import feature.app.core.domain.rewards.model.WithdrawnReward
import java.math.BigDecimal
import java.util.Currency
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class WithdrawnRewardApiEntity(
    val currency: String,
    val amount: BigDecimal,
    val date: LocalDate
) : ToDomain<WithdrawnReward> {
    /**
     * Currency.getInstance throws IllegalArgumentException if the code is not a known currency.
     */
    override fun toDomain(): WithdrawnReward {
        return WithdrawnReward(
            currency = Currency.getInstance(currency),
            amount = Price(amount, Currency.getInstance(currency)),
            date = date
        )
    }
}
