/*
 * Holds the bill id and file URL parsed from the bill endpoint and converts them unchanged into
 * the domain Bill.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.payout.Bill

@JsonClass(generateAdapter = true)
class BillResponse(
    val id: String,
    @Json(name = "file_url") val fileUrl: String
) : ToDomain<Bill> {

    override fun toDomain(): Bill {
        return Bill(
            id = id,
            fileUrl = fileUrl
        )
    }
}
