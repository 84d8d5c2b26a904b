/*
 * Converts UploadPost to and from JSON for Moshi, using one adapter per field type. A non-null
 * String adapter is shared by image_name and caption, a nullable one handles video, and a
 * List<UploadTag> adapter handles tags. fromJson accepts the fields in any order and checks the
 * required ones only after the object ends.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UploadPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadPost>() {

  /**
   * The order of these names fixes the indices 0 to 3 matched in fromJson. Reordering them without
   * changing the when branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image_name", "video", "caption", "tags")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "imageToken")
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "videoToken")
  private val listOfUploadTagAdapter: JsonAdapter<List<UploadTag>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, UploadTag::class.java), emptySet(), "tags")

  override fun fromJson(reader: JsonReader): UploadPost {
    reader.beginObject()

    var imageToken: String? = null
    var videoToken: String? = null
    var caption: String? = null
    var tags: List<UploadTag>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> imageToken = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("imageToken", "image_name", reader)
        // Only video may be null or missing: both leave videoToken null. A null image_name,
        // caption or tags throws unexpectedNull.
        1 -> videoToken = nullableStringAdapter.fromJson(reader)
        2 -> caption = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("caption", "caption", reader)
        3 -> tags = listOfUploadTagAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("tags", "tags", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UploadPost(
      imageToken ?: throw Util.missingProperty("imageToken", "image_name", reader),
      videoToken,
      caption ?: throw Util.missingProperty("caption", "caption", reader),
      tags ?: throw Util.missingProperty("tags", "tags", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UploadPost?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image_name")
    stringAdapter.toJson(writer, value_.imageToken)
    // The video key is written even when videoToken is null, so the writer's serializeNulls
    // setting decides whether it appears.
    writer.name("video")
    nullableStringAdapter.toJson(writer, value_.videoToken)
    writer.name("caption")
    stringAdapter.toJson(writer, value_.caption)
    writer.name("tags")
    listOfUploadTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"UploadPost"})"
}
