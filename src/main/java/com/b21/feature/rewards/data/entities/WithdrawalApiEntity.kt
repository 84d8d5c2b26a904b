/*
 * Maps a withdrawal record to a domain Withdrawal. The currency code and the amount become a
 * Price, the date string becomes the instant of midnight in the device's default zone, and isPaid
 * is always true.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.util.Currency

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId

import app.model.Price
import app.payout.Withdrawal

@JsonClass(generateAdapter = true)
data class WithdrawalApiEntity(val currency: String, val amount: BigDecimal, val date: String, @Json(name = "bill_url") val invoiceUrl: String?) : ToDomain<Withdrawal> {
    /**
     * Currency.getInstance rejects an unknown code with IllegalArgumentException, and
     * LocalDate.parse rejects text that is not an ISO date with DateTimeParseException, so one bad
     * field fails the whole mapping.
     */
    override fun toDomain(): Withdrawal {
        // The date is parsed, moved to UTC and then to the device's zone before taking its instant.
        return Withdrawal(amount = Price(amount, Currency.getInstance(currency)), date = LocalDate.parse(date)
            .atTime(LocalTime.MIDNIGHT)
            .atZone(ZoneId.systemDefault())
            .toInstant(), isPaid = true, invoiceUrl = invoiceUrl)
    }
}
