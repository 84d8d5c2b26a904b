/*
 * Wraps a like's owner for JSON parsing; converting to domain yields just the owner as a User and
 * drops the wrapper.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import app.profiles.User

@JsonClass(generateAdapter = true)
data class LikeV1(
    val owner: UserV1
) : ToDomain<User> {
  override fun toDomain(): User = owner.toDomain()
}
