/*
 * Reads and writes EditClosetMapper as a JSON object with the keys title and is_private. fromJson
 * goes through the object once, matches each key by its index in options, and builds the value
 * only after endObject. toJson writes both keys in a fixed order. The two child adapters are taken
 * from the given Moshi once, when the adapter is built.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EditClosetMapperJsonAdapter(moshi: Moshi) : JsonAdapter<EditClosetMapper>() {

  /**
   * The indices of these names are the cases in fromJson, so reordering them changes which field
   * each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "is_private")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPrivate")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EditClosetMapper").append(')')
  }

  override fun fromJson(reader: JsonReader): EditClosetMapper {
    reader.beginObject()
    var title: String? = null
    var isPrivate: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> {
          isPrivate = booleanAdapter.fromJson(reader)
          // An is_private key holding JSON null is rejected here, while title may be null or
          // absent.
          if (isPrivate == null) {
            throw Util.unexpectedNull("isPrivate", "is_private", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If is_private never appeared, building fails with a missing-property error. A repeated key
    // keeps its last value.
    return EditClosetMapper(
        title = title,
        isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "is_private", reader)
    )
  }

  /**
   * A null value throws instead of being written. The title name is passed to the writer even when
   * its value is null.
   */
  override fun toJson(writer: JsonWriter, value: EditClosetMapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("is_private")
    booleanAdapter.toJson(writer, value.isPrivate)
    writer.endObject()
  }
}
