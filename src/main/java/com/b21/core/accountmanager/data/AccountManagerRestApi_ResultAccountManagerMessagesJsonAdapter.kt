/*
 * Reads and writes the JSON wrapper object whose single key "results" holds a list of messages.
 * Moshi supplies the list adapter once, at construction. Both directions hand each element to that
 * list adapter. A JSON null under "results", or no "results" key at all, aborts the read with an
 * error.
 */
package com.b21.core.accountmanager.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class AccountManagerRestApi_ResultAccountManagerMessagesJsonAdapter(moshi: Moshi) :
  JsonAdapter<AccountManagerRestApi.ResultAccountManagerMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Moshi resolves this adapter for List<MessageApiEntity>; the last argument labels the property
   * if resolution fails.
   */
  private val listOfMessageApiEntityAdapter: JsonAdapter<List<MessageApiEntity>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, MessageApiEntity::class.java), emptySet(),
      "results")

  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("AccountManagerRestApi.ResultAccountManagerMessages").append(')')
  }

  override fun fromJson(reader: JsonReader): AccountManagerRestApi.ResultAccountManagerMessages {
    var results: List<MessageApiEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "results" and -1 for any other name.
      when (reader.selectName(options)) {
        0 -> results = listOfMessageApiEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching here with results still null means the key never appeared, so missingProperty is
    // thrown. An explicit null was already rejected at the "results" branch.
    return AccountManagerRestApi.ResultAccountManagerMessages(
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountManagerRestApi.ResultAccountManagerMessages?) {
    // A null top-level value is refused rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    listOfMessageApiEntityAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
