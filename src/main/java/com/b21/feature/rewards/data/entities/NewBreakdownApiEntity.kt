/*
 * Maps the breakdown object of a rewards response onto a domain Balance, using a currency supplied
 * by the caller. Only the total is required; each missing sub-amount becomes zero, so every Price
 * in the Balance is non-null and all four share that one currency.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomainWithParams
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Price
import app.rewards.model.Balance
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class NewBreakdownApiEntity(
    @Json(name = "total_amount") val totalAmount: BigDecimal,
    @Json(name = "superlinks_amount") val superLinksAmount: BigDecimal?,
    @Json(name = "inapp_amount") val inAppAmount: BigDecimal?,
    @Json(name = "other_amount") val otherAmount: BigDecimal?
) : ToDomainWithParams<Balance, Currency> {

    /**
     * The currency comes from the enclosing payload, not this JSON; for example, a null
     * inapp_amount yields Price(0, parameter).
     */
    override fun toDomain(parameter: Currency): Balance {
        return Balance(
            totalAmount = Price(totalAmount, parameter),
            superLinksAmount = Price(superLinksAmount ?: BigDecimal.ZERO, parameter),
            inAppAmount = Price(inAppAmount ?: BigDecimal.ZERO, parameter),
            otherAmount = Price(otherAmount ?: BigDecimal.ZERO, parameter)
        )
    }
}
