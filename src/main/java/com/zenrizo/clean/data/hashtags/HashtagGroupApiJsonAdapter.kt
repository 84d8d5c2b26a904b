/*
 * Reads and writes HashtagGroupApi as a JSON object for Moshi, using per-type adapters obtained
 * once from the Moshi instance at construction. Parsing collects fields into nullable locals in
 * any key order and builds the object only after the whole JSON object is consumed, so absent
 * required keys are reported at the end. Writing emits the five keys in a fixed order.
 */
package com.zenrizo.clean.data.hashtags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class HashtagGroupApiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HashtagGroupApi>() {
  /**
   * Index order here must match the when branches in fromJson: selectName gives 0 for id through 4
   * for hashtags, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "name",
      "description",
      "image",
      "hashtags")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * One nullable adapter serves both description and image.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "hashtags")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("HashtagGroupApi").append(')') }

  override fun fromJson(reader: JsonReader): HashtagGroupApi {
    var id: Int? = null
    var name: String? = null
    var description: String? = null
    var image: String? = null
    var hashtags: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // An explicit JSON null for id, name or hashtags throws at once, while null description or
      // image is stored as null; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          image = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          hashtags = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hashtags",
              "hashtags", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the input leaves its local null, which throws here for id, name and
    // hashtags, so {"id":1,"name":"x"} fails on hashtags.
    return HashtagGroupApi(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description,
        image = image,
        hashtags = hashtags ?: throw Util.missingProperty("hashtags", "hashtags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HashtagGroupApi?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("hashtags")
    listOfStringAdapter.toJson(writer, value_.hashtags)
    writer.endObject()
  }
}
