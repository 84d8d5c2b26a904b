/*
 * Carries three image URLs decoded from JSON and turns them into an ImageSet with fixed square
 * sizes.
 */
package com.b21.feature.controlpanel.data.model

import app.model.ImageSet
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImagePostMapper(
  @Json(name = "small")
  val small: String,
  @Json(name = "medium")
  val medium: String,
  @Json(name = "large")
  val large: String
) : ToDomain<ImageSet> {
  /**
   * Sizes are listed largest first. The dimensions are fixed here and never read from the payload:
   * large is 1080x1080, medium 640x640 and small 200x200.
   */
  override fun toDomain(): ImageSet {
    return ImageSet(
      listOf(
        ImageSet.Size(this.large, 1080, 1080),
        ImageSet.Size(this.medium, 640, 640),
        ImageSet.Size(this.small, 200, 200)
      ),
      emptyList()
    )
  }
}
