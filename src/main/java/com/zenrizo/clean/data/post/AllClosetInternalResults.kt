package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.squareup.moshi.JsonClass
import userline.data.Post

@JsonClass(generateAdapter = true)
data class AllClosetInternalResults(
  val results: List<Post_v4>,
  val next: String?,
  val previous: String?
) : ToDomain<List<Post>> {

  override fun toDomain(): List<Post> {
    // An empty page throws rather than yielding an empty list.
    if (results.isEmpty()) throw IllegalStateException("Impossible to parse Userline. It must have at least one post.")
    return results.toDomain()
  }
}
