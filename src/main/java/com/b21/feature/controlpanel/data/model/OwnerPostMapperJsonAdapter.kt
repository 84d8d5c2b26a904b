/*
 * Converts OwnerPostMapper to and from a JSON object with the keys id, followed_by_count and
 * username, all required. Two delegate adapters split the work: a string adapter for id and
 * username, and a primitive long adapter for the count. fromJson gathers values by key index,
 * skips unknown keys, then checks for absent keys after the object ends. toJson writes all three
 * keys in a fixed order.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OwnerPostMapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OwnerPostMapper>() {

  /**
   * Positions 0, 1 and 2 here are the cases of the when in fromJson, so reordering these names
   * requires reordering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "followed_by_count", "username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java,
    emptySet(), "id"
  )

  /**
   * Built from the primitive long type, so followed_by_count must hold an integer that fits a
   * Long.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(
    Long::class.javaPrimitiveType,
    emptySet(), "followedByCount"
  )

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(")
      append("OwnerPostMapper")
      append(')')
    }

  override fun fromJson(reader: JsonReader): OwnerPostMapper {
    reader.beginObject()
    var id: String? = null
    var followedByCount: Long? = null
    var userName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Errors name both the Kotlin property followedByCount and the JSON key followed_by_count,
        // so a message points to either side.
        1 -> followedByCount = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("followedByCount", "followed_by_count", reader)
        2 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    // The local is a nullable Long only so that absence can be detected; a count of 0 is a valid
    // value and is not treated as missing.
    if (followedByCount == null) {
      throw Util.missingProperty("followedByCount", "followed_by_count", reader)
    }
    if (userName == null) {
      throw Util.missingProperty("userName", "username", reader)
    }
    return OwnerPostMapper(
      id = id,
      followedByCount = followedByCount,
      userName = userName
    )
  }

  override fun toJson(writer: JsonWriter, value_: OwnerPostMapper?) {
    // Null is refused, so callers that need null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in " +
          ".nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("followed_by_count")
    longAdapter.toJson(writer, value_.followedByCount)
    writer.name("username")
    stringAdapter.toJson(writer, value_.userName)
    writer.endObject()
  }
}
