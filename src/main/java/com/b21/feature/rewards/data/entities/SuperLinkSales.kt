/*
 * Holds a sales amount and an optional on-hold amount; the JSON carries no currency, so the caller
 * supplies it when converting.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomainWithParams
import app.model.Price
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import feature.app.core.domain.rewards.model.SuperLinkSalesSummary
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class SuperLinkSales(
    val amount: BigDecimal,
    @Json(name = "on_hold") val onHold: BigDecimal?
): ToDomainWithParams<SuperLinkSalesSummary, Currency> {
    /**
     * Unlike the rewards entity, a null onHold stays null: amount 5 with EUR gives Price(5, EUR)
     * and null.
     */
    override fun toDomain(parameter: Currency): SuperLinkSalesSummary {
        return SuperLinkSalesSummary(
            Price(amount, parameter),
            if (onHold != null) Price(onHold, parameter) else null
        )
    }
}
