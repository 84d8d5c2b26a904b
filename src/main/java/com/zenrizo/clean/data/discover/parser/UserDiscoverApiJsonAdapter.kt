/*
 * Reads and writes UserDiscoverApi as a JSON object with one results key, handing the list to an
 * adapter Moshi builds for List<UserDiscoverResponse>. Other keys are skipped, a null results
 * value throws while reading, and an absent key throws once the object is closed.
 */
package com.zenrizo.clean.data.discover.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDiscoverApiJsonAdapter(moshi: Moshi) : JsonAdapter<UserDiscoverApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "results")

  /**
   * The parameterized type is built at runtime because erasure would otherwise drop the element
   * type of List<UserDiscoverResponse>.
   */
  private val listOfUserDiscoverResponseAdapter: JsonAdapter<List<UserDiscoverResponse>> = moshi
      .adapter(Types.newParameterizedType(List::class.java,
          UserDiscoverResponse::class.java), emptySet(), "results")

  override fun fromJson(reader: JsonReader): UserDiscoverApi? {
    var results: List<UserDiscoverResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Only index 0 is defined here. For example, {"next":1,"results":[]} skips next and yields
      // an empty results list.
      when (reader.selectName(options)) {
        0 -> results = listOfUserDiscoverResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDiscoverApi(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UserDiscoverApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfUserDiscoverResponseAdapter.toJson(writer, value.results)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("UserDiscoverApi").append(')') }
}
