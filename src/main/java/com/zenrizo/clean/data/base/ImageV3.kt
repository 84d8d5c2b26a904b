/*
 * Models a JSON image object whose six named variants may each be absent, and converts it to an
 * ImageSet that keeps plain and square variants in separate lists.
 */
package com.zenrizo.clean.data.base

import app.model.ImageSet
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageV3(
  @Json(name = "small_square") val smallSquare: Image?,
  @Json(name = "medium_square") val mediumSquare: Image?,
  @Json(name = "large_square") val largeSquare: Image?,
  val small: Image?,
  val medium: Image?,
  val large: Image?
) : ToDomain<ImageSet> {

  override fun toDomain(): ImageSet {
    // Each list runs small, medium, large with absent entries dropped, so if only medium and large
    // are present, the list has two entries.
    return ImageSet(
      listOf(small?.toDomain(), medium?.toDomain(), large?.toDomain()).filterNotNull(),
      listOf(smallSquare?.toDomain(), mediumSquare?.toDomain(), largeSquare?.toDomain()).filterNotNull()
    )
  }

  @JsonClass(generateAdapter = true)
  data class Image(
    val url: String,
    val width: Int,
    val height: Int
  ) : ToDomain<ImageSet.Size> {
    override fun toDomain(): ImageSet.Size {
      return ImageSet.Size(
        this.url,
        this.width,
        this.height
      )
    }
  }
}
