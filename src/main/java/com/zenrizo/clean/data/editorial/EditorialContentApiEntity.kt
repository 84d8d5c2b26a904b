/*
 * JSON entity for one editorial entry that converts itself into the domain Editorial.
 */
package com.zenrizo.clean.data.editorial

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.editorial.Editorial
import app.editorial.EditorialType

@JsonClass(generateAdapter = true)
data class EditorialContentApiEntity(
  val id: Int,
  val title: String,
  val description: String,
  val image: String,
  @param:Json(name = "content_type") val type: String,
  @param:Json(name = "seen_by_user") val seen: Boolean
) : ToDomain<Editorial> {
  /**
   * The int id becomes a string. The third argument is the negation of seen, so seen_by_user false
   * yields true. content_type must be exactly posts or products; any other value, such as Posts,
   * throws IllegalStateException.
   */
  override fun toDomain(): Editorial =
    Editorial(
      id.toString(),
      image,
      !seen,
      title,
      description,
      when (type) {
        "posts" -> EditorialType.POSTS
        "products" -> EditorialType.PRODUCTS
        else -> throw IllegalStateException("Unknown type $type")
      }
    )
}
