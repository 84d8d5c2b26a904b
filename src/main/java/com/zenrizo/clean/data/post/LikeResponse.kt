/*
 * Holds one page of likes as parsed from JSON and converts it to a domain Page of users.
 */
package com.zenrizo.clean.data.post

import app.model.Page
import app.profiles.User
import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.data.base.toDomain
import com.zenrizo.clean.data.user.LikeV1
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class LikeResponse(
    val results: List<LikeV1>,
    val next: String?,
    val previous: String?
) : ToDomain<Page<List<User>>> {

  override fun toDomain() = Page(
      data = results.toDomain(),
      next = next,
      previous = previous)
}
