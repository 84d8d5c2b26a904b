/*
 * Moshi adapter for MyItemApi that delegates the id to a string adapter and the nested object to
 * the ProductApi adapter. fromJson scans the object's keys in any order and matches them by index
 * against options. It builds the result only after endObject, so both fields must have been seen
 * by then. toJson writes id then product, and rejects a null value.
 */
package com.zenrizo.clean.data.myitem

import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MyItemApiJsonAdapter(moshi: Moshi) : JsonAdapter<MyItemApi>() {

  /**
   * selectName returns 0 for id, 1 for product and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "product")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val productApiAdapter: JsonAdapter<ProductApi> =
      moshi.adapter(ProductApi::class.java, emptySet(), "product")

  override fun toString(): String = "GeneratedJsonAdapter(${"MyItemApi"})"

  override fun fromJson(reader: JsonReader): MyItemApi {
    var id: String? = null
    var product: ProductApi? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, while a key that never appears fails later
          // at the constructor call.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          product = productApiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("product",
              "product", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing id or product throws instead of building a partial item.
    return MyItemApi(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        product = product ?: throw Util.missingProperty("product", "product", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MyItemApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("product")
    productApiAdapter.toJson(writer, value.product)
    writer.endObject()
  }
}
