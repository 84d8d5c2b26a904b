/*
 * API model of one suggested closet that can be converted to the app's SavedCloset.
 */
package com.zenrizo.clean.data.closet

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

import app.closet.SavedCloset

@JsonClass(generateAdapter = true)
data class SuggestedClosetApi(
    val id: Long,
    val thumbnail: String?,
    val title: String,
    val weight: Int
) : ToDomain<SavedCloset> {

    /**
     * id becomes its decimal text (42 → "42"). weight is dropped, and the fixed 0, false, false,
     * true are the same for every suggestion.
     */
    override fun toDomain(): SavedCloset =
        SavedCloset(
            id.toString(),
            title,
            0,
            false,
            false,
            true,
            this.thumbnail
        )
}
