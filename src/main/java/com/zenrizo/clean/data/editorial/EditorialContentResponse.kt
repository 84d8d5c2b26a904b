/*
 * Holds the parsed "results" array of editorial content and turns each entry into a domain
 * Editorial, in the same order.
 */
package com.zenrizo.clean.data.editorial

import app.editorial.Editorial
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditorialContentResponse(
    @Json(name = "results") val editorials: List<EditorialContentApiEntity>
) : ToDomain<List<Editorial>> {

    override fun toDomain(): List<Editorial> = editorials.map { it.toDomain() }
}
