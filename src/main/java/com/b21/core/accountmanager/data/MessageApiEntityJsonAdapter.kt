/*
 * Converts between a JSON message object and MessageApiEntity. The field adapters are fetched from
 * Moshi once and reused. fromJson collects each known key into a nullable local, in whatever order
 * the keys arrive, and builds the entity only after the object closes. toJson writes all five keys
 * in a fixed order. The nested account_manager object goes through its own adapter in both
 * directions.
 */
package com.b21.core.accountmanager.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class MessageApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<MessageApiEntity>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson. Reordering
   * this list means renumbering the when branches.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "message", "account_manager", "timestamp", "seen")

  /**
   * Only id uses the nullable string adapter, so only id accepts a JSON null. message and
   * timestamp share stringAdapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

  private val accountManagerApiEntityAdapter: JsonAdapter<AccountManagerApiEntity> =
      moshi.adapter(AccountManagerApiEntity::class.java, emptySet(), "accountManager")

  /**
   * Uses the primitive boolean type, matching the non-null seen property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "seen")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("MessageApiEntity").append(')')
  }

  override fun fromJson(reader: JsonReader): MessageApiEntity {
    var id: String? = null
    var message: String? = null
    var accountManager: AccountManagerApiEntity? = null
    var timestamp: String? = null
    var seen: Boolean? = null
    reader.beginObject()
    // A repeated key simply reassigns its local, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        // An explicit null for a required field fails at once. The error names both the Kotlin
        // property and the JSON key.
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
        2 -> accountManager = accountManagerApiEntityAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountManager", "account_manager", reader)
        3 -> timestamp = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp",
            reader)
        4 -> seen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seen", "seen", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null means its key was absent, and missingProperty is thrown.
    return MessageApiEntity(
        id = id,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        accountManager = accountManager ?: throw Util.missingProperty("accountManager", "account_manager",
            reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        seen = seen ?: throw Util.missingProperty("seen", "seen", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageApiEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the options order; account_manager is the JSON spelling of
    // accountManager.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("account_manager")
    accountManagerApiEntityAdapter.toJson(writer, value_.accountManager)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value_.timestamp)
    writer.name("seen")
    booleanAdapter.toJson(writer, value_.seen)
    writer.endObject()
  }
}
