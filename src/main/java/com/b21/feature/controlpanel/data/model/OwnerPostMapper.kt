/*
 * Holds an owner's id, follower count and username from JSON and maps them to an
 * OwnerControlPanel, whose constructor takes the username before the count.
 */
package com.b21.feature.controlpanel.data.model

import app.controlpanel.model.OwnerControlPanel
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OwnerPostMapper(
  @Json(name = "id")
  val id: String,
  @Json(name = "followed_by_count")
  val followedByCount: Long,
  @Json(name = "username")
  val userName: String
) : ToDomain<OwnerControlPanel> {
  override fun toDomain(): OwnerControlPanel {
    return OwnerControlPanel(id, userName, followedByCount)
  }
}
