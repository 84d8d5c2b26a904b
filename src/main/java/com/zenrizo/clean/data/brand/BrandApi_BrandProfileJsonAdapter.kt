/*
 * Reads and writes the nested brand profile object, which holds only a required username. Reading
 * loops over the keys, keeps username and skips anything else, then checks after the object closes
 * that a username arrived. Writing emits a single username key.
 */
package com.zenrizo.clean.data.brand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BrandApi_BrandProfileJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandApi.BrandProfile>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")


  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("BrandApi.BrandProfile").append(')')
  }

  override fun fromJson(reader: JsonReader): BrandApi.BrandProfile {
    reader.beginObject()
    var username: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null username fails here, and a missing one is caught when the object is
        // built below, so both cases throw.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandApi.BrandProfile(
        username = username ?: throw Util.missingProperty("username", "username", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrandApi.BrandProfile?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
