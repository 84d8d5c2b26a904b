/*
 * Converts TagPostMapper to and from a JSON object with id and product keys, decoding the nested
 * product through Moshi's ProductPostMapper adapter. Both keys are required and must be non-null,
 * and extra keys are skipped.
 */
package com.b21.feature.controlpanel.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TagPostMapperJsonAdapter(moshi: Moshi) : JsonAdapter<TagPostMapper>() {

  /**
   * Position in this list sets the selectName result: id is 0 and product is 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "product")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val productPostMapperAdapter: JsonAdapter<ProductPostMapper> =
      moshi.adapter(ProductPostMapper::class.java, emptySet(), "product")

  /**
   * Capacity 35 equals 21 prefix characters plus 13 for the class name plus 1 parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TagPostMapper").append(')')
    }

  override fun fromJson(reader: JsonReader): TagPostMapper {
    var id: String? = null
    var product: ProductPostMapper? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A null product value throws unexpectedNull immediately instead of waiting for the
        // missing-property check.
        1 -> product = productPostMapperAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product", "product",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key absent from the object leaves its local null, so construction throws missingProperty
    // naming both the property and the JSON key.
    return TagPostMapper(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TagPostMapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("product")
    productPostMapperAdapter.toJson(writer, value_.product)
    writer.endObject()
  }
}
