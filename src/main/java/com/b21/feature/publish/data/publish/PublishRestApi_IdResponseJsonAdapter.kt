/*
 * Reads and writes PublishRestApi.IdResponse for Moshi as an object with one id string. fromJson
 * collects fields in a loop and builds the object only after endObject. A null id throws
 * unexpectedNull at once, while a missing id throws missingProperty once the whole object has been
 * read.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishRestApi_IdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishRestApi.IdResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): PublishRestApi.IdResponse {
    reader.beginObject()

    var id: String? = null

    while (reader.hasNext()) {
      // selectName gives 0 for id and -1 for any other key, whose name and value are skipped. A
      // repeated id overwrites the earlier one, so {"id":"a","id":"b"} yields b.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublishRestApi.IdResponse(
      id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublishRestApi.IdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The written object has exactly the shape fromJson accepts, so a round trip keeps the id
    // unchanged.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PublishRestApi.IdResponse"})"
}
