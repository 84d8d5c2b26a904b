/*
 * Holds a post's recommendation source and maps it to a PostSource variant chosen by its type
 * string.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import userline.data.PostSource

@JsonClass(generateAdapter = true)
data class RecommendedMapper(
    @Json(name = "brand_id") internal val brandId: String,
    @Json(name = "type") internal val type: String
) : ToDomain<PostSource> {

  /**
   * Only an exact, case-sensitive "favorite" gives FavoriteRecommendation; any other value gives
   * InferredRecommendation, and both keep brandId and type.
   */
  override fun toDomain(): PostSource = if (type == "favorite") {
    PostSource.FavoriteRecommendation(brandId = brandId, type = type)

  } else {
    PostSource.InferredRecommendation(brandId = brandId, type = type)
  }
}
