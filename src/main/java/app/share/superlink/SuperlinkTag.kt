package app.share.superlink

import app.model.ColorInfo
import app.product.search.Product

/** A tagged product with its superlink, the long URL that the share screens shorten and send. */
data class SuperlinkTag(
    val product: Product,
    val tagId: String,
    val longUrl: String,
    val x: Float?,
    val y: Float?,
    val primaryColor: ColorInfo?
)
