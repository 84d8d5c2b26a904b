/*
 * Reads and writes FacebookFriendsResponse as a JSON object with the keys results, next and
 * previous. fromJson walks the object's keys once, matches each against options, and hands the
 * value to either the list adapter or the shared nullable string adapter. It builds the response
 * only after endObject. results must be present and non-null, while next and previous may be
 * absent or null. toJson writes the three keys back in a fixed order.
 */
package com.b21.feature.facebookfriends.data

import com.b21.feature.facebookfriends.data.entity.FacebookFriendApiEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class FacebookFriendsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FacebookFriendsResponse>() {
  /**
   * The order of names here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
   * changing it means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

  private val listOfFacebookFriendApiEntityAdapter: JsonAdapter<List<FacebookFriendApiEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FacebookFriendApiEntity::class.java), emptySet(), "results")

  /**
   * One adapter serves both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  override fun fromJson(reader: JsonReader): FacebookFriendsResponse {
    reader.beginObject()
    var results: List<FacebookFriendApiEntity>? = null
    var next: String? = null
    var previous: String? = null

    // Keys may come in any order, and a repeated key overwrites its earlier value, so the last one
    // wins.
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for results throws here, while an absent results key is caught only
          // after the loop.
          results = listOfFacebookFriendApiEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("results", "results", reader)
        }

        1 -> {
          next = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          previous = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"results":[],"next":"x"} gives an empty results list, next "x" and previous null.
    return FacebookFriendsResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next,
        previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value: FacebookFriendsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfFacebookFriendApiEntityAdapter.toJson(writer, value.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("FacebookFriendsResponse").append(')')
  }
}
