/*
 * Reads and writes ClosetResponse JSON through Moshi. fromJson walks the object once, matching
 * each name against options by index. It hands the value to a list adapter for results or to a
 * nullable string adapter for the two links, and skips unknown names. toJson writes the three
 * fields in a fixed order with the same adapters.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ClosetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClosetResponse>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results",
      "next", "previous")

  private val listOfCloset_v4Adapter: JsonAdapter<List<Closet_v4>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Closet_v4::class.java), emptySet(),
      "results")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "next")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ClosetResponse").append(')') }

  override fun fromJson(reader: JsonReader): ClosetResponse {
    var results: List<Closet_v4>? = null
    var next: String? = null
    var previous: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A results value of JSON null fails here, while a missing results key fails later, when
        // the object is built.
        0 -> results = listOfCloset_v4Adapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // next and previous stay null when their keys are absent.
    return ClosetResponse(
        results = results ?: throw Util.missingProperty("results", "results", reader),
        next = next,
        previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value: ClosetResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfCloset_v4Adapter.toJson(writer, value.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }
}
