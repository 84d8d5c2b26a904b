/*
 * Models a photo entry read from JSON, with an optional caption and a required nested image URL,
 * and turns it into a PhotoWithCaption.
 */
package com.b21.feature.publish.data.photo

import app.photos.PhotoWithCaption
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(
    val caption: Caption?,
    val images: Images
) : ToDomain<PhotoWithCaption> {
    @JsonClass(generateAdapter = true)
    data class Caption(@Json(name = "text") internal val text: String)

    @JsonClass(generateAdapter = true)
    data class Images(@Json(name = "standard_resolution") internal val image: Image) {
        @JsonClass(generateAdapter = true)
        data class Image(@Json(name = "url") internal val url: String)
    }

    /**
     * A missing caption becomes an empty string, so the domain object never receives null text.
     */
    private fun text() = caption?.text.orEmpty()
    private fun url() = images.image.url

    /**
     * Passes the nested image URL first and the caption text second.
     */
    override fun toDomain() = PhotoWithCaption(url(), text())
}
