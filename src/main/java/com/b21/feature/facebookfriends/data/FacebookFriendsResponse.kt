/*
 * Holds one page of friends as read from JSON and turns it into a domain Page by mapping each
 * result, passing the next and previous cursors through unchanged.
 */
package com.b21.feature.facebookfriends.data

import app.facebook.FacebookFriend
import app.model.Page
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.b21.feature.facebookfriends.data.entity.FacebookFriendApiEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FacebookFriendsResponse(
  val results: List<FacebookFriendApiEntity>,
  val next: String?,
  val previous: String?
) : ToDomain<Page<List<FacebookFriend>>> {

  /**
   * An empty results list gives a Page whose data is empty.
   */
  override fun toDomain(): Page<List<FacebookFriend>> {
    return Page(
      data = results.toDomain(),
      next = next,
      previous = previous
    )
  }
}
