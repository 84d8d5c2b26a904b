/*
 * Converts between JSON objects and User_v4 values with Moshi, mapping wire names such as
 * profile_pic and relationship onto the Kotlin properties. fromJson reads keys in any order into
 * local variables, resolving each one through the options table. It checks the required fields
 * only once the object closes. toJson writes all six keys in a fixed order. Nested values go
 * through adapters taken from the Moshi instance at construction, so reading ImageV3 and
 * Relationships is delegated to whatever Moshi supplies for those types.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ImageV3
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class User_v4JsonAdapter(moshi: Moshi) : JsonAdapter<User_v4>() {
  /**
   * Positions here are the indices that selectName returns, so the when branches in fromJson
   * depend on this order. Reordering the names without reordering the branches would assign values
   * to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "name",
      "profile_pic", "is_verified", "relationship")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableImageV3Adapter: JsonAdapter<ImageV3?> =
      moshi.adapter(ImageV3::class.java, emptySet(), "picture")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isVerified")

  private val relationshipsAdapter: JsonAdapter<User_v4.Relationships> =
      moshi.adapter(User_v4.Relationships::class.java, emptySet(), "relationships")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("User_v4").append(')')
   }

  /**
   * Example: {"id":"7","username":"u","name":"n","relationship":{...},"x":1} yields null picture
   * and isVerified and skips x. A repeated key keeps its last value. An explicit null for id,
   * username, name or relationship throws unexpectedNull, while an absent one throws
   * missingProperty after the object ends.
   */
  override fun fromJson(reader: JsonReader): User_v4 {
    reader.beginObject()
    var id: String? = null
    var username: String? = null
    var name: String? = null
    var picture: ImageV3? = null
    var isVerified: Boolean? = null
    var relationships: User_v4.Relationships? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        3 -> {
          picture = nullableImageV3Adapter.fromJson(reader)
        }
        4 -> {
          isVerified = nullableBooleanAdapter.fromJson(reader)
        }
        5 -> {
          relationships = relationshipsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relationships", "relationship", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both calls are needed: skipName consumes the unmatched key and skipValue consumes its
          // whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return User_v4(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        picture = picture,
        isVerified = isVerified,
        relationships = relationships ?: throw Util.missingProperty("relationships", "relationship", reader)
    )
  }

  /**
   * Passing null throws, so callers that need null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: User_v4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("profile_pic")
    nullableImageV3Adapter.toJson(writer, value_.picture)
    writer.name("is_verified")
    nullableBooleanAdapter.toJson(writer, value_.isVerified)
    writer.name("relationship")
    relationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }
}
