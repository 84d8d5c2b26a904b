/*
 * Describes one friend entry as it arrives in JSON and maps it to the domain FacebookFriend.
 */
package com.b21.feature.facebookfriends.data.entity

import app.facebook.FacebookFriend
import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookFriendApiEntity(
  val id: String,
  val username: String,
  @Json(name = "facebook_name") val facebookName: String,
  @Json(name = "is_followed_v2") val isFollowedByMe: Boolean,
  @Json(name = "is_suggested") val isSuggested: Boolean,
  @Json(name = "profile_pic") val profilePic: ImageV2?
) : ToDomain<FacebookFriend> {

  /**
   * isSuggested is not carried over, and avatarUrl is null when profile_pic is absent or null, or
   * when the lookup near 300 yields nothing.
   */
  override fun toDomain() = FacebookFriend(
      id = id,
      username = username,
      facebookName = facebookName,
      isFollowedByMe = isFollowedByMe,
      avatarUrl = profilePic?.toDomain()?.findClosest(300)?.url
  )
}
