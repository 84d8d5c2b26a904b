/*
 * Converts between JSON objects and Category_v1 with Moshi. fromJson walks the object's names,
 * matching each one by index against a fixed option list. It keeps each value in a local variable
 * and builds the object only after the closing brace is read. id and name must be present and
 * non-null, while image and parent may be null or absent, and unknown names are skipped. toJson
 * writes the same four names in a fixed order and rejects a null value instead of writing JSON
 * null.
 */
package com.zenrizo.clean.data.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class Category_v1JsonAdapter(moshi: Moshi) : JsonAdapter<Category_v1>() {
  /**
   * The order of these names sets the indices that fromJson's when branches match: id is 0, name
   * 1, image 2, parent 3. Reordering the list without changing the branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image", "parent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun toString(): String =
      StringBuilder(33).append("GeneratedJsonAdapter(").append("Category_v1").append(')').toString()

  override fun fromJson(reader: JsonReader): Category_v1 {
    var id: String? = null
    var name: String? = null
    var image: String? = null
    var parent: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required field fails at once with unexpectedNull. A field that never
          // appears passes the loop and fails afterwards with missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }
        2 -> {
          image = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          parent = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Category_v1(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        image = image,
        parent = parent
    )
  }

  override fun toJson(writer: JsonWriter, value_: Category_v1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("parent")
    nullableStringAdapter.toJson(writer, value_.parent)
    writer.endObject()
  }
}
