/*
 * Reads and writes ColorFilter_v1 as a JSON object with keys id, name and image. Reading walks the
 * object's names, matches each against a prebuilt options table and fills local variables. The
 * object is built only after endObject, once the required fields have been checked. id and name
 * must be present and non-null, while image may be missing or null. Writing emits the keys in a
 * fixed order: id, name, image.
 */
package com.zenrizo.clean.data.colorfilters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ColorFilter_v1JsonAdapter(moshi: Moshi) : JsonAdapter<ColorFilter_v1>() {

  /**
   * selectName returns this list's index, 0 to 2, for a known key and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  override fun fromJson(reader: JsonReader): ColorFilter_v1 {
    reader.beginObject()

    var id: String? = null
    var name: String? = null
    var image: String? = null
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in the reply do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for id or name fails here and reports the reader path; a key that
        // is absent is caught after the loop instead.
        0 -> id = stringAdapter.fromJson(
            reader) ?: throw JsonDataException(
            "Non-null value 'id' was null at " + reader.getPath())
        1 -> name = stringAdapter.fromJson(
            reader) ?: throw JsonDataException(
            "Non-null value 'name' was null at " + reader.getPath())
        2 -> image = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"id":"a","image":null} gets through the loop but fails here with "Required
    // property 'name' missing"; image stays null when it is absent.
    return ColorFilter_v1(id ?: throw JsonDataException("Required property 'id' missing at " +
        reader.getPath()), name ?: throw JsonDataException("Required property 'name' missing at " +
        reader.getPath()), image)
  }

  override fun toJson(writer: JsonWriter, value: ColorFilter_v1?) {
    if (value == null) {
      // Null values are rejected; a caller that needs to write null must wrap the adapter with
      // nullSafe.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ColorFilter_v1").append(')')
  }
}
