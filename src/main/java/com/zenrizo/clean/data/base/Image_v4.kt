/*
 * Holds one image's URL and pixel size parsed from JSON and copies them unchanged into an
 * ImageSet.Size.
 */
package com.zenrizo.clean.data.base

import app.model.ImageSet
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image_v4(
  @Json(name = "url") val url: String,
  @Json(name = "width") val width: Int,
  @Json(name = "height") val height: Int
) : ToDomain<ImageSet.Size> {
  override fun toDomain(): ImageSet.Size {
    return ImageSet.Size(
      this.url,
      this.width,
      this.height
    )
  }
}
