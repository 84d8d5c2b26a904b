/*
 * Converts ShortenSuperLinkBody to and from a JSON object with keys "url" and "tag_id", both read
 * and written through one shared String adapter. fromJson collects each key into a nullable local
 * while scanning and builds the body only after the object closes; toJson writes the two keys in a
 * fixed order.
 */
package com.b21.core.copysuperlinkbutton.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShortenSuperLinkBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ShortenSuperLinkBody>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url", "tag_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productUrl")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ShortenSuperLinkBody").append(')') }

  override fun fromJson(reader: JsonReader): ShortenSuperLinkBody {
    var productUrl: String? = null
    var tagId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index follows the options order: 0 is "url", 1 is "tag_id", and -1 is any other key,
      // which is skipped together with its value.
      when (reader.selectName(options)) {
        0 -> {
          productUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productUrl", "url", reader)
        }
        1 -> {
          tagId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagId", "tag_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked url first, so {} fails naming url even though tag_id is absent too.
    return ShortenSuperLinkBody(
        productUrl = productUrl ?: throw Util.missingProperty("productUrl", "url", reader),
        tagId = tagId ?: throw Util.missingProperty("tagId", "tag_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ShortenSuperLinkBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.productUrl)
    writer.name("tag_id")
    stringAdapter.toJson(writer, value.tagId)
    writer.endObject()
  }
}
