/*
 * Parcelable carrier for a superlink tag that converts to and from the domain SuperlinkTag field
 * by field. The product and the optional color go through their own DTO types.
 */
package app.share.superlink

import android.os.Parcelable
import app.share.model.Product
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.presentation.post.ColorDTO
import app.share.superlink.SuperlinkTag
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SuperlinkTagDTO(
    private val product: Product,
    private val tagId: String,
    private val longUrl: String,
    private val x: Float?,
    private val y: Float?,
    private val color: ColorDTO?
) : Parcelable, ToDomain<SuperlinkTag> {

  /**
   * A null color gives a null primaryColor; x and y pass through unchanged, so they may be null.
   */
  override fun toDomain(): SuperlinkTag {
    return SuperlinkTag(
        product = product.toDomain(),
        tagId = tagId,
        longUrl = longUrl,
        x = x,
        y = y,
        primaryColor = color?.toDomain()
    )
  }

  constructor(superlinkTag: SuperlinkTag) : this(
      product = Product(superlinkTag.product),
      tagId = superlinkTag.tagId, longUrl = superlinkTag.longUrl, x = superlinkTag.x,
      y = superlinkTag.y, color = superlinkTag.primaryColor?.let { ColorDTO(it) }
  )
}
