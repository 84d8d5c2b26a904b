/*
 * Maps a v4 comment, owned by a User_v4, to the domain Comment.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.user.User_v4
import com.squareup.moshi.JsonClass
import userline.data.Comment
import org.threeten.bp.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Comment_v4(
  val id: String,
  val comment: String,
  val owner: User_v4,
  val timestamp: String
) : ToDomain<Comment> {

  /**
   * parse needs an ISO date-time with an offset and throws otherwise; a +02:00 offset gives an
   * Instant two hours behind.
   */
  override fun toDomain() = Comment(
      id,
      comment,
      owner.toDomain(),
      ZonedDateTime.parse(timestamp).toInstant()
  )
}
