/*
 * Maps a JSON object of three image URLs to an ImageSet whose sizes carry fixed square dimensions,
 * with no square-crop list.
 */
package com.zenrizo.clean.data.base

import app.model.ImageSet
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageV2(
  @Json(name = "small") val small: String,
  @Json(name = "medium") val medium: String,
  @Json(name = "large") val large: String
) : ToDomain<ImageSet> {

  override fun toDomain(): ImageSet {
    // Sizes run largest first, and the square list stays empty.
    return ImageSet(
      listOf(
        ImageSet.Size(large, 1080, 1080),
        ImageSet.Size(medium, 640, 640),
        ImageSet.Size(small, 200, 200)
      ),
      emptyList()
    )
  }
}
