/*
 * Maps a hashtag group parsed from JSON into the domain HashtagGroup, turning its numeric id into
 * a string and normalizing the nullable text fields.
 */
package com.zenrizo.clean.data.hashtags

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass
import app.hashtags.HashtagGroup

@JsonClass(generateAdapter = true)
data class HashtagGroupApi(
  val id: Int,
  val name: String,
  val description: String?,
  val image: String?,
  val hashtags: List<String>
) : ToDomain<HashtagGroup> {
  /**
   * A null description becomes empty text, while a null or empty image both become null.
   */
  override fun toDomain(): HashtagGroup {
    return HashtagGroup(
      this.id.toString(),
      this.name,
      this.description.orEmpty(),
      this.image.takeIf { !it.isNullOrEmpty() },
      hashtags
    )
  }
}
