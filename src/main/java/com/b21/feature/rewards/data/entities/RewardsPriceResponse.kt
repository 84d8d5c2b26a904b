package com.b21.feature.rewards.data.entities

import app.model.Price
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
class RewardsPriceResponse(
    val currency: String,
    val amount: BigDecimal
) : ToDomain<Price> {
    override fun toDomain(): Price {
        // Currency.getInstance throws IllegalArgumentException for a code outside ISO 4217. The
        // amount is passed through unscaled.
        return Price(amount, Currency.getInstance(currency))
    }
}
