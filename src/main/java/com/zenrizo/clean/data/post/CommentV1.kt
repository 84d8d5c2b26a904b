/*
 * Holds a V1 comment and maps it to the domain Comment.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.string2Instant
import com.zenrizo.clean.data.user.UserV1
import com.squareup.moshi.JsonClass
import userline.data.Comment

@JsonClass(generateAdapter = true)
data class CommentV1(
  val id: String,
  val owner: UserV1,
  val timestamp: String,
  val comment: String
) : ToDomain<Comment> {

  /**
   * The text goes second and the owner third, unlike the JSON order; string2Instant converts the
   * timestamp.
   */
  override fun toDomain() = Comment(
      id,
      comment,
      owner.toDomain(),
      timestamp.string2Instant()
  )
}
