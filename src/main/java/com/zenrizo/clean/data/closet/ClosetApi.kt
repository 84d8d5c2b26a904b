/*
 * Holds one closet as received from the closets endpoints and maps it to the domain SavedCloset.
 * The numeric id becomes a string, and absent or null flags become false.
 */
package com.zenrizo.clean.data.closet

import app.closet.SavedCloset
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClosetApi(
  val id: Long,
  val title: String,
  val suggested: Boolean?,
  val color: Int,
  val thumbnail: String?,
  @Json(name = "saved_on_closet") val savedOnCloset: Boolean?,
  @Json(name = "is_private") val isPrivate: Boolean?
) : ToDomain<SavedCloset> {
  override fun toDomain(): SavedCloset {
    return SavedCloset(
        id = id.toString(),
        title = title,
        color = color,
        isPrivate = isPrivate ?: false,
        isSaved = savedOnCloset ?: false,
        isSuggested = suggested ?: false,
        img = thumbnail
    )
  }
}
