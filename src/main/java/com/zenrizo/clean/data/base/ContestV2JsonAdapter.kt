/*
 * Reads and writes a ContestV2 as a JSON object through Moshi, reusing one String adapter for
 * every text field and one Boolean adapter for the participation flag. fromJson matches each key
 * by its index in a fixed option list, rejects explicit nulls at once and skips unknown keys.
 * After the object closes, it checks that all six properties were seen. toJson writes the same six
 * snake_case keys in a fixed order, so output can be read back by fromJson.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [ContestV2].
 *
 * DO NOT MODIFY THIS FILE. Thank you!
 */
public class ContestV2JsonAdapter(moshi: Moshi) : JsonAdapter<ContestV2>() {
  /**
   * The key order here fixes the indices that selectName returns, and the when branches below
   * depend on them; reordering one without the other assigns values to the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "text", "info",
      "has_participated", "end_datetime")

  /**
   * One adapter is shared by id, name, text, info and end_datetime.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasParticipated")

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ContestV2").append(')') }

  /**
   * The locals start as null so that keys never seen can be detected after the loop; a repeated
   * key simply overwrites the earlier value.
   */
  public override fun fromJson(reader: JsonReader): ContestV2 {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var text: String? = null
    var info: String? = null
    var hasParticipated: Boolean? = null
    var timestamp: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key throws here, before the missing-property check; for
        // example, {"id": null} fails on this line.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        3 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
        4 -> hasParticipated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasParticipated",
            "has_participated", reader)
        5 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
            "end_datetime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key is skipped, nested objects included, so extra fields
          // from the server don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen throws missingProperty, naming both the Kotlin property and the JSON key,
    // for example timestamp and end_datetime.
    return ContestV2(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        hasParticipated = hasParticipated ?: throw Util.missingProperty("hasParticipated", "has_participated",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "end_datetime", reader)
    )
  }

  /**
   * A null value is refused outright; a caller that must write null has to wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: ContestV2?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("info")
    stringAdapter.toJson(writer, value_.info)
    writer.name("has_participated")
    booleanAdapter.toJson(writer, value_.hasParticipated)
    writer.name("end_datetime")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
