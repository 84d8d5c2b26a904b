/*
 * Reads and writes ClosetApi as a JSON object through Moshi. fromJson matches each name by index
 * against the option list, stores values in nullable locals and builds ClosetApi after endObject.
 * id, title and color are required: a JSON null for one of them fails immediately, and a missing
 * one fails once the whole object has been read. suggested, thumbnail, saved_on_closet and
 * is_private simply stay null when they are missing. toJson writes all seven names in option
 * order, using the snake_case JSON names rather than the Kotlin property names.
 */
package com.zenrizo.clean.data.closet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClosetApiJsonAdapter(moshi: Moshi) : JsonAdapter<ClosetApi>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "suggested",
      "color", "thumbnail", "saved_on_closet", "is_private")

  /**
   * fromJson still guards every read from this adapter and intAdapter with an elvis throw, so a
   * JSON null for id or color is reported as an unexpected null that names the field.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * This one nullable Boolean adapter serves suggested, saved_on_closet and is_private.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "suggested")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "color")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnail")

  override fun toString(): String =
      StringBuilder(31).append("GeneratedJsonAdapter(").append("ClosetApi").append(')').toString()

  override fun fromJson(reader: JsonReader): ClosetApi {
    var id: Long? = null
    var title: String? = null
    var suggested: Boolean? = null
    var color: Int? = null
    var thumbnail: String? = null
    var savedOnCloset: Boolean? = null
    var isPrivate: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          suggested = nullableBooleanAdapter.fromJson(reader)
        }
        3 -> {
          color = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color",
              reader)
        }
        4 -> {
          thumbnail = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          savedOnCloset = nullableBooleanAdapter.fromJson(reader)
        }
        6 -> {
          isPrivate = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ClosetApi(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        suggested = suggested,
        color = color ?: throw Util.missingProperty("color", "color", reader),
        thumbnail = thumbnail,
        savedOnCloset = savedOnCloset,
        isPrivate = isPrivate
    )
  }

  /**
   * A null value throws here instead of producing JSON null; callers who need null output must
   * wrap the adapter with nullSafe, as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: ClosetApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("suggested")
    nullableBooleanAdapter.toJson(writer, value_.suggested)
    writer.name("color")
    intAdapter.toJson(writer, value_.color)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("saved_on_closet")
    nullableBooleanAdapter.toJson(writer, value_.savedOnCloset)
    writer.name("is_private")
    nullableBooleanAdapter.toJson(writer, value_.isPrivate)
    writer.endObject()
  }
}
