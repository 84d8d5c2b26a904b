/*
 * Wraps the results array and maps each entry, in order, to a StyleItem, using image_v2 when
 * present and image otherwise.
 */
package com.zenrizo.clean.data.user

import app.profiles.StyleItem
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StylesApi(val results: List<StyleApiItem>) : ToDomain<List<StyleItem>> {

    override fun toDomain(): List<StyleItem> = results.map { element ->
        StyleItem(element.id, element.image2 ?: element.image, element.title, element.description)
    }

}
