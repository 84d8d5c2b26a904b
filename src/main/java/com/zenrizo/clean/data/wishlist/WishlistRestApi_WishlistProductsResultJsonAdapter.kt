/*
 * Converts a wishlist-products page between JSON and WishlistRestApi.WishlistProductsResult, which
 * holds a required product list and nullable next and previous strings. fromJson reads each name
 * once and matches it to options by index. It passes each value to one of the two child adapters
 * built in the constructor, and builds the result only after the object closes. toJson writes the
 * same three names in the same order through the same child adapters.
 */
package com.zenrizo.clean.data.wishlist

import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [WishlistRestApi.WishlistProductsResult].
 */
class WishlistRestApi_WishlistProductsResultJsonAdapter(moshi: Moshi) :
  JsonAdapter<WishlistRestApi.WishlistProductsResult>() {
  /**
   * The order of these names matters, because selectName returns 0, 1 or 2 by position and the
   * when branches in fromJson depend on those numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

  // Adapter for the Java generic type List<ProductApi>.
  private val listOfProductApiAdapter: JsonAdapter<List<ProductApi>> =
    moshi.adapter(Types.newParameterizedType(MutableList::class.java, ProductApi::class.java), emptySet(), "results")

  /**
   * This one adapter is used for both next and previous.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  override fun fromJson(reader: JsonReader): WishlistRestApi.WishlistProductsResult {
    var results: List<ProductApi>? = null  // required, checked after the loop
    var next: String? = null // can be null
    var previous: String? = null // can be null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for results fails here with unexpectedNull, while a missing key
        // fails later with missingProperty.
        0 -> results = listOfProductApiAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("results", "results", reader)
        1 -> next = nullableStringAdapter.fromJson(reader)
        2 -> previous = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WishlistRestApi.WishlistProductsResult(
      results = results ?: throw Util.missingProperty("results", "results", reader),
      next = next,
      previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value: WishlistRestApi.WishlistProductsResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfProductApiAdapter.toJson(writer, value.results)
    writer.name("next")
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 60 fits exactly: 21 prefix characters, 38 for the type name and 1 closing
    // parenthesis.
    return buildString(60) {
      append("GeneratedJsonAdapter(").append("WishlistRestApi.WishlistProductsResult").append(')')
    }
  }
}
