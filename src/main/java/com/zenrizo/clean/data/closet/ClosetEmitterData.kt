/*
 * Announces that a post's tag was saved to a closet (saveToCloset true) or removed from one
 * (false).
 */
package com.zenrizo.clean.data.closet

data class ClosetEmitterData(
  val postId: String,
  val tagId: String,
  val saveToCloset: Boolean
)
