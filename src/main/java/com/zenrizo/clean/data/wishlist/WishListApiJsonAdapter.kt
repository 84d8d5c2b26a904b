/*
 * Converts WishListApi to and from JSON objects that have the fields id and products. Reading
 * matches each name against a prebuilt option table and sends its value to a string adapter or a
 * list-of-string adapter, both taken from the Moshi instance at construction. Unknown names are
 * skipped. Writing emits both fields in a fixed order and rejects a null value.
 */
package com.zenrizo.clean.data.wishlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WishListApiJsonAdapter(moshi: Moshi) : JsonAdapter<WishListApi>() {
  /**
   * The order here sets what selectName returns: 0 is id, 1 is products, and -1 is any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "products")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "products")


  override fun toString(): String {
    return StringBuilder(33).append("GeneratedJsonAdapter(").append("WishListApi").append(')').toString()
  }


  override fun fromJson(reader: JsonReader): WishListApi {
    reader.beginObject()
    var idValue: String? = null
    var productsValue: List<String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key whose value is null fails at once, and a repeated key overwrites the value read
        // before it.
        0 -> idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "id", "id", reader)
        1 -> productsValue = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "products", "products", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only after the object ends, so {"products":[]} reads fully and then
    // fails here on id.
    return WishListApi(idValue ?: throw Util.missingProperty("id", "id", reader),
        productsValue ?: throw Util.missingProperty("products", "products", reader))
  }


  override fun toJson(writer: JsonWriter, value: WishListApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("products")
    listOfStringAdapter.toJson(writer, value.products)
    writer.endObject()
  }
}
