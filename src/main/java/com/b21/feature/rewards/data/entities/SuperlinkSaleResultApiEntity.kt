/*
 * Holds one response's sales entries and its tag list, and joins them into domain performances by
 * matching each entry's tagId to a tag id.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.post.Tag_v4
import com.squareup.moshi.JsonClass

import app.payout.RewardsPerformance

@JsonClass(generateAdapter = true)
data class SuperlinkSaleResultApiEntity(val data: List<SuperlinkSaleDataApiEntity>, val tags: List<Tag_v4>) : ToDomain<List<RewardsPerformance>> {
    override fun toDomain(): List<RewardsPerformance> {
        // The output keeps the order and size of data. With duplicate tag ids, find takes the
        // first match, and an unmatched tagId throws IllegalArgumentException, which fails the
        // whole list.
        return data.map { result ->
            val tag = tags.find { it.id == result.tagId }?.toDomain() ?:
            throw IllegalArgumentException("Tag id ${result.tagId} not found in tags array")
            RewardsPerformance(tag, result.salesPerformance.toDomain())
        }
    }
}
