/*
 * Sealed payload for copying a link, carrying an optional url and image. Normal adds only a share
 * platform, while Creativity adds tag, brand, prices and platform. A when expression over it must
 * cover both.
 */
package com.zenrizo.clean.data.base.dependency

import app.model.Price
import share.Platform

sealed class CopySuperlinkData {
  abstract val url: String?
  abstract val imageUrl: String?

  data class Normal(
    override val url: String?,
    override val imageUrl: String?,
    val sharePlatform: Platform
  ) : CopySuperlinkData()

  data class Creativity(
    override val url: String?,
    override val imageUrl: String?,
    val tagId: String,
    val brandName: String,
    val price: Price?,
    val originalPrice: Price?,
    val platform: Platform
  ) : CopySuperlinkData()
}
