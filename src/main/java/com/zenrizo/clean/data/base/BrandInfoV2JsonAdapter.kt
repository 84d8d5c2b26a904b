/*
 * Reads and writes BrandInfoV2 as a JSON object with a single tags_count key. Reading loops over
 * every name, keeps the last tags_count value and skips any other key with its value. A null
 * tags_count throws at once, and a missing one throws after the object closes. Writing rejects a
 * null BrandInfoV2 and emits only the one key.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * GENERATED CODE
 */
class BrandInfoV2JsonAdapter(moshi: Moshi) : JsonAdapter<BrandInfoV2>() {

  private val options: JsonReader.Options = JsonReader.Options.of("tags_count")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "tagsCount")

  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("BrandInfoV2").append(')') }

  override fun fromJson(reader: JsonReader): BrandInfoV2 {
    reader.beginObject()
    var tagsCount: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tagsCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagsCount",
              "tags_count", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandInfoV2(
          tagsCount = tagsCount ?: throw Util.missingProperty("tagsCount", "tags_count", reader)
        )
  }

  /**
   * To write a nullable value, callers must wrap this adapter with nullSafe(), as the message
   * states.
   */
  override fun toJson(writer: JsonWriter, value_: BrandInfoV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tags_count")
    longAdapter.toJson(writer, value_.tagsCount)
    writer.endObject()
  }
}
