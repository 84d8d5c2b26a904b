/*
 * Wraps the sales results and the optional next cursor, and maps them to a Page built from the
 * joined performances, next as given, and null as the third argument.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

import app.model.Page
import app.payout.RewardsPerformance

@JsonClass(generateAdapter = true)
class SuperlinkSalesResponse(
        val results : SuperlinkSaleResultApiEntity,
        val next: String?
): ToDomain<Page<List<RewardsPerformance>>> {

    override fun toDomain(): Page<List<RewardsPerformance>> {
        return Page(results.toDomain(), next, null)
    }
}
