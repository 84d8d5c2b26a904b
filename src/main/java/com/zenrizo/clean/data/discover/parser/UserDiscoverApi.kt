/*
 * Wraps the suggested-users JSON object, whose results list is mapped element by element to
 * UserDiscover domain values.
 */
package com.zenrizo.clean.data.discover.parser

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import app.profiles.UserDiscover

@JsonClass(generateAdapter = true)
data class UserDiscoverApi(
    val results: List<UserDiscoverResponse>
) : ToDomain<List<UserDiscover>> {

  override fun toDomain(): List<UserDiscover> {
    return results.map { it.toDomain() }
  }
}
