/*
 * Moshi adapter for SystemInfoMapper: it reads a JSON object whose only used field is results,
 * hands the list to an adapter built from the given Moshi, and writes the object back in the same
 * shape.
 */
package com.zenrizo.clean.data.systeminfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SystemInfoMapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SystemInfoMapper>() {
  /**
   * With these options, selectName returns 0 for results and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val listOfAppConfigurationAdapter:
      JsonAdapter<List<SystemInfoMapper.AppConfiguration>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SystemInfoMapper.AppConfiguration::class.java),
      emptySet(), "results")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SystemInfoMapper").append(')')
  }

  override fun fromJson(reader: JsonReader): SystemInfoMapper {
    var results: List<SystemInfoMapper.AppConfiguration>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null results fails here; a repeated results key replaces the earlier list.
          results = listOfAppConfigurationAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("results", "results", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no results key fails only after the whole object has been read.
    return SystemInfoMapper(
        results = results ?: throw Util.missingProperty("results", "results",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemInfoMapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Output always holds just the results key, since any unknown keys were skipped on read.
    writer.name("results")
    listOfAppConfigurationAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
