/*
 * Converts a PurchaseLeadMapper.NavigationURL to and from a JSON object with the keys failed,
 * loading_time, viewing_time and url, using Moshi's built-in Boolean, Float and String adapters.
 * Reading stores each recognised key in a nullable local and builds the object only after the
 * whole JSON object has been consumed. Writing always emits all four keys in a fixed order.
 */
package com.zenrizo.clean.event.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PurchaseLeadMapper_NavigationURLJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseLeadMapper.NavigationURL>() {
    /**
     * The position of each name here is the index that selectName returns, so it must stay in step
     * with the 0 to 3 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("failed", "loading_time", "viewing_time", "url")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "failed")

    /**
     * This one adapter reads and writes both loading_time and viewing_time.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "loadingTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PurchaseLeadMapper.NavigationURL").append(')')
    }

    override fun fromJson(reader: JsonReader): PurchaseLeadMapper.NavigationURL {
      var failed: Boolean? = null
      var loadingTime: Float? = null
      var viewingTime: Float? = null
      var url: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        // A result of -1 means the key is not one of the four options, so its name and value are
        // skipped and unknown keys are tolerated.
        when (reader.selectName(options)) {
          -1 -> {
            reader.skipName()
            reader.skipValue()
          }
          // An explicit JSON null throws unexpectedNull right away; a key that never appears is
          // caught later by missingProperty when the object is built.
          0 -> failed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("failed",
              "failed", reader)
          1 -> loadingTime = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loadingTime",
              "loading_time", reader)
          2 -> viewingTime = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewingTime",
              "viewing_time", reader)
          3 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
      reader.endObject()
      // Every field is required: an object lacking any of the four keys fails here, even if the
      // other keys were valid.
      return PurchaseLeadMapper.NavigationURL(
        failed ?: throw Util.missingProperty("failed", "failed", reader),
        loadingTime ?: throw Util.missingProperty("loadingTime", "loading_time", reader),
        viewingTime ?: throw Util.missingProperty("viewingTime", "viewing_time", reader),
        url ?: throw Util.missingProperty("url", "url", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: PurchaseLeadMapper.NavigationURL?) {
      if (value_ == null) {
        // Null is rejected here; callers that need to write null must wrap the adapter with
        // nullSafe().
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("failed")
      booleanAdapter.toJson(writer, value_.failed)
      writer.name("loading_time")
      floatAdapter.toJson(writer, value_.loadingTime)
      writer.name("viewing_time")
      floatAdapter.toJson(writer, value_.viewingTime)
      writer.name("url")
      stringAdapter.toJson(writer, value_.url)
      writer.endObject()
    }
  }
