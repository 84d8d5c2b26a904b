/*
 * Turns the top-level rewards payload into a NewRewards domain object, resolving the currency code
 * once and passing it down so that every Price in the result, including both nested balances, uses
 * it. An absent confirmed or on-hold breakdown becomes an all-zero balance, and an absent or empty
 * since_date becomes a null instant.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.Price
import app.payout.NewRewards
import app.rewards.model.Balance
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneOffset
import java.math.BigDecimal
import java.util.Currency

@JsonClass(generateAdapter = true)
data class NewRewardsApiEntity(
    val currency: String,
    @Json(name = "min_withdrawal_amount") val minWithdrawalAmount: BigDecimal,
    @Json(name = "since_date") val since: String?,
    val confirmed: NewBreakdownApiEntity?,
    @Json(name = "on_hold") val onHold: NewBreakdownApiEntity?
) : ToDomain<NewRewards> {

    override fun toDomain(): NewRewards {
        // Currency.getInstance throws IllegalArgumentException for a code it does not recognise,
        // so a bad currency string fails the whole mapping.
        val currency = Currency.getInstance(currency)
        val since = if (since.isNullOrEmpty()) null else {
            // Expects an ISO-8601 date; the result is the Instant at midnight UTC on that day.
            LocalDate
                .parse(since)
                .atStartOfDay(ZoneOffset.UTC).toInstant()
        }
        val zeroBalance = Price(BigDecimal(0), currency)
        return NewRewards(
            minWithdrawAmount = Price(minWithdrawalAmount, currency),
            since = since,
            confirmed = confirmed?.toDomain(currency) ?: Balance(
                zeroBalance,
                zeroBalance,
                zeroBalance,
                zeroBalance
            ),
            onHold = onHold?.toDomain(currency) ?: Balance(
                zeroBalance,
                zeroBalance,
                zeroBalance,
                zeroBalance
            )
        )
    }
}
