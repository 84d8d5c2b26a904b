/*
 * Holds the wallet balance response and reduces it to one flag that compares the confirmed balance
 * with the minimum withdrawal amount. The since date and the on-hold breakdown are carried, but
 * the reduction never reads them.
 */
package com.zenrizo.clean.data.rewards

import app.rewards.model.Balance
import app.model.Price
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class BalanceApiEntity(val currency: String,
    @Json(name = "min_withdrawal_amount") val minWithdrawalAmount: BigDecimal,
    @Json(name = "since_date") val since: String?,
    val confirmed: NewBreakdownApiEntity?,
    @Json(name = "on_hold") val onHold: NewBreakdownApiEntity?)
  : ToDomain<Boolean> {

  // True when the confirmed total reaches the minimum withdrawal amount.
  override fun toDomain(): Boolean {
    // Currency.getInstance throws IllegalArgumentException when the string is not an ISO 4217
    // code.
    val currency = Currency.getInstance(currency)
    val zero = Price(amount = BigDecimal(0), currency = currency)

    // A missing confirmed breakdown is treated as a balance that is zero in every part.
    val confirmedBalance = confirmed?.toDomain(currency)
        ?: Balance(totalAmount = zero, superLinksAmount = zero, inAppAmount = zero, otherAmount = zero)
    val minWithdrawAmount = Price(amount = minWithdrawalAmount, currency = currency)

    return confirmedBalance.total >= minWithdrawAmount
  }
}
