/*
 * Converts a wishlists page between JSON and WishlistRestApi.WishlistsResult, which holds a
 * required list of WishListApi items and nullable next and previous strings. fromJson matches each
 * name to options by index and hands the value to the list or string adapter, skipping unknown
 * names. It builds the result only after endObject, so a missing results key is reported once the
 * whole object has been read. toJson writes results, next and previous in that fixed order.
 */
package com.zenrizo.clean.data.wishlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [WishlistRestApi.WishlistsResult].
 */
class WishlistRestApi_WishlistsResultJsonAdapter(moshi: Moshi) :
  JsonAdapter<WishlistRestApi.WishlistsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")
  private val listOfWishListApiAdapter: JsonAdapter<List<WishListApi>> =
    moshi.adapter(Types.newParameterizedType(MutableList::class.java, WishListApi::class.java), emptySet(), "results")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "next")

  override fun fromJson(reader: JsonReader): WishlistRestApi.WishlistsResult {
    var results: List<WishListApi>? = null  // required, checked after the loop
    var next: String? = null // can be null
    var previous: String? = null  // can be null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> results = listOfWishListApiAdapter.fromJson(reader)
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
    return WishlistRestApi.WishlistsResult(
      results = results ?: throw Util.missingProperty("results", "results", reader),
      next = next,
      previous = previous
    )
  }

  override fun toJson(writer: JsonWriter, value: WishlistRestApi.WishlistsResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfWishListApiAdapter.toJson(writer, value.results)
    writer.name("next")
    // A null next goes to the string adapter, which writes a JSON null. Whether the name and null
    // pair is kept depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.next)
    writer.name("previous")
    nullableStringAdapter.toJson(writer, value.previous)
    writer.endObject()
  }

  override fun toString(): String {
    // A capacity of 53 is the exact length: 21 prefix characters, 31 for the type name and 1
    // parenthesis.
    return buildString(53) {
      append("GeneratedJsonAdapter(").append("WishlistRestApi.WishlistsResult").append(')')
    }
  }
}
