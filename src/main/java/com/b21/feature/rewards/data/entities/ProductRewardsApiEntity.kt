/*
 * Holds the confirmed and on-hold reward breakdowns of one product with the currency code both
 * use, and maps them into a NewRewardsSummary.
 */
package com.b21.feature.rewards.data.entities

import app.payout.NewRewardsSummary
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.Currency

@JsonClass(generateAdapter = true)
data class ProductRewardsApiEntity(
    val confirmed: NewBreakdownApiEntity?,
    @Json(name = "on_hold") val onHold: NewBreakdownApiEntity?,
    val currency: String
) : ToDomain<NewRewardsSummary> {

    override fun toDomain(): NewRewardsSummary {

        // Lowercase or unknown codes make getInstance throw.
        val currency = Currency.getInstance(currency)

        return NewRewardsSummary(
            confirmed = confirmed?.toDomain(currency),
            onHold = onHold?.toDomain(currency)
        )
    }
}
