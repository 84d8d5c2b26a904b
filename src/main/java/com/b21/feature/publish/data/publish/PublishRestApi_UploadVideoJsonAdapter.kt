/*
 * Reads and writes PublishRestApi.UploadVideo for Moshi as an object holding one url string.
 * Unknown keys are skipped. A url that is null throws unexpectedNull while reading, and one that
 * is absent throws missingProperty after the object closes.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishRestApi_UploadVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishRestApi.UploadVideo>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): PublishRestApi.UploadVideo {
    reader.beginObject()

    var url: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If url appears more than once, the last value wins, because each match simply reassigns
        // the local.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublishRestApi.UploadVideo(
      url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublishRestApi.UploadVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Mirrors fromJson, so writing and then reading returns an equal UploadVideo.
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"PublishRestApi.UploadVideo"})"
}
