/*
 * JSON shape of a purchase lead: optional tag and product ids plus a required browsing log of
 * visited URLs.
 */
package com.zenrizo.clean.event.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseLeadMapper(
  @Json(name = "tag_id") val tagId: String?,
  @Json(name = "product_id") val productId: String?,
  @Json(name = "browsing_log") val browsingLog: List<NavigationURL>
) {
  /**
   * Each log entry needs all four fields, and the two times are floats.
   */
  @JsonClass(generateAdapter = true)
  data class NavigationURL(
    @Json(name = "failed") val failed: Boolean,
    @Json(name = "loading_time") val loadingTime: Float,
    @Json(name = "viewing_time") val viewingTime: Float,
    @Json(name = "url") val url: String
  )
}
