/*
 * Moshi color model that converts itself to a domain ColorInfo.
 */
package com.zenrizo.clean.data.base

import app.model.ColorInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ColorV3(
   val index: String,
   val argb: String,
   @Json(name = "image_url") val url: String?
) : ToDomain<ColorInfo> {
   override fun toDomain(): ColorInfo {
      // Drops the first character and parses the rest as hex: "#FF0000FF" gives 4278190335 as a
      // Long, then -16776961 as an Int.
      val colorValue =
         this.argb.substring(1).toLong(16).toInt()
      return ColorInfo(
         id = this.index,
         argb = colorValue,
         url = this.url
      )
   }
}
