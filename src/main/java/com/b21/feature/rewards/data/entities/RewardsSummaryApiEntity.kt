/*
 * Maps one summary record from the API into a RewardsSummary domain value. It parses the optional
 * date with ISO_DATE and turns the reward amounts into prices only when a currency code is
 * present.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toTruncatedByDayInstant
import com.squareup.moshi.JsonClass

import app.model.Price

import app.payout.RewardsSummary

import java.util.Currency

import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class RewardsSummaryApiEntity(
    val date: String?,
    val sales: SummarySalesApiEntity,
    val rewards: SummaryRewardsApiEntity
) :
    ToDomain<RewardsSummary> {

    /**
     * With currency null, both reward prices are null. With a code, Currency.getInstance is
     * called, and it throws for codes it does not recognise.
     */
    override fun toDomain(): RewardsSummary = RewardsSummary(
        date = date?.toTruncatedByDayInstant(DateTimeFormatter.ISO_DATE),
        salesConfirmed = sales.confirmed,
        salesOnHold = sales.onHold,
        salesReturned = sales.returned,
        rewardsConfirmed = if (rewards.currency == null) null else
            Price(rewards.confirmed, Currency.getInstance(rewards.currency)),
        rewardsOnHold = if (rewards.currency == null) null else
            Price(rewards.onHold, Currency.getInstance(rewards.currency))
    )
}
