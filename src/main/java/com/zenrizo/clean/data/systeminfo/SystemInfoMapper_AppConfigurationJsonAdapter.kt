/*
 * Reads and writes one AppConfiguration as a JSON object with the string fields "name" and
 * "value". Both fields share one String adapter taken from the supplied Moshi. fromJson matches
 * keys through the precomputed options table, rejects an explicit null in either field and skips
 * unknown keys. Only after the object closes does it check that both fields appeared. toJson
 * writes the two fields in a fixed order and refuses a null root value.
 */
package com.zenrizo.clean.data.systeminfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SystemInfoMapper_AppConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SystemInfoMapper.AppConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")


  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("SystemInfoMapper.AppConfiguration").append(')') }

  override fun fromJson(reader: JsonReader):
      SystemInfoMapper.AppConfiguration {
    var name: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index into options, 0 for "name" and 1 for "value", or -1 for any
      // other key; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)

        1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field throws here, after endObject, so {"name":"a"} fails on the absent "value".
    return SystemInfoMapper.AppConfiguration(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SystemInfoMapper.AppConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
