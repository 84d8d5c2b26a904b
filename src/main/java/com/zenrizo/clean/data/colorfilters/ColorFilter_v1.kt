/*
 * Moshi model of one color filter from a catalog reply, copied field for field into the domain
 * CatalogColor; id and name are required, while image may be null.
 */
package com.zenrizo.clean.data.colorfilters

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.core.model.colorfilter.CatalogColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorFilter_v1(
    val id: String,
    val name: String,
    val image: String?
) : ToDomain<CatalogColor> {
    override fun toDomain(): CatalogColor {
        return CatalogColor(
            id,
            name,
            image
        )
    }
}
