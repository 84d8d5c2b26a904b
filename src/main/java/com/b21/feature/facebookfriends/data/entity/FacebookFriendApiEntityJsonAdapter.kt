/*
 * Reads and writes FacebookFriendApiEntity as a JSON object with six keys. fromJson visits each
 * key once, uses options to pick the branch, and keeps each value in a nullable local. After
 * endObject, every local except profilePic must be set or the read fails. Both string fields share
 * one String adapter, both flags share one Boolean adapter, and the picture goes through a
 * nullable ImageV2 adapter. toJson writes all six keys back in the same order under the same JSON
 * names.
 */
package com.b21.feature.facebookfriends.data.entity

import com.zenrizo.clean.data.base.ImageV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FacebookFriendApiEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookFriendApiEntity>() {
  /**
   * Each name's position is the index matched in fromJson's when, so the two lists must change
   * together. Four of these JSON names differ from their Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "facebook_name",
      "is_followed_v2", "is_suggested", "profile_pic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  /**
   * Used for both is_followed_v2 and is_suggested.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isFollowedByMe")

  private val nullableImageV2Adapter: JsonAdapter<ImageV2?> = moshi.adapter(ImageV2::class.java,
      emptySet(), "profilePic")

  override fun fromJson(reader: JsonReader): FacebookFriendApiEntity {
    reader.beginObject()
    var id: String? = null
    var username: String? = null
    var facebookName: String? = null
    var isFollowedByMe: Boolean? = null
    var isSuggested: Boolean? = null
    var profilePic: ImageV2? = null

    // Keys may arrive in any order, and a repeated key replaces its earlier value.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field throws at once, naming both the Kotlin property and
          // the JSON key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }

        2 -> {
          facebookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facebookName",
              "facebook_name", reader)
        }

        3 -> {
          isFollowedByMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowedByMe",
              "is_followed_v2", reader)
        }

        4 -> {
          isSuggested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuggested",
              "is_suggested", reader)
        }

        5 -> {
          // Only profile_pic accepts null, and an absent key leaves it null as well.
          profilePic = nullableImageV2Adapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing fields are checked in argument order, so only the first one is reported. For
    // example, an object lacking both is_followed_v2 and is_suggested fails naming isFollowedByMe.
    return FacebookFriendApiEntity(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        facebookName = facebookName ?: throw Util.missingProperty("facebookName", "facebook_name",
            reader),
        isFollowedByMe = isFollowedByMe ?: throw Util.missingProperty("isFollowedByMe",
            "is_followed_v2", reader),
        isSuggested = isSuggested ?: throw Util.missingProperty("isSuggested", "is_suggested", reader),
        profilePic = profilePic
    )
  }

  /**
   * Writes every key, including profile_pic when it is null, so the output can be read back by
   * fromJson.
   */
  override fun toJson(writer: JsonWriter, value: FacebookFriendApiEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("facebook_name")
    stringAdapter.toJson(writer, value.facebookName)
    writer.name("is_followed_v2")
    booleanAdapter.toJson(writer, value.isFollowedByMe)
    writer.name("is_suggested")
    booleanAdapter.toJson(writer, value.isSuggested)
    writer.name("profile_pic")
    nullableImageV2Adapter.toJson(writer, value.profilePic)
    writer.endObject()
  }

  /**
   * The text only identifies the adapter, and 45 is just the builder's starting capacity.
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("FacebookFriendApiEntity").append(')')
  }
}
