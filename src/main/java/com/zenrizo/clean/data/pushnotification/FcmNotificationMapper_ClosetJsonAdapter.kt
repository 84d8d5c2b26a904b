/*
 * Moshi JSON adapter for FcmNotificationMapper.Closet, an object whose only known field is a
 * numeric id. fromJson streams the object key by key, matches names against the options table and
 * skips anything else. toJson writes the id back.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FcmNotificationMapper_ClosetJsonAdapter(moshi: Moshi) :
    JsonAdapter<FcmNotificationMapper.Closet>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FcmNotificationMapper.Closet").append(')') }

  public override fun fromJson(reader: JsonReader): FcmNotificationMapper.Closet {
    reader.beginObject()
    var id: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null for id throws here instead of leaving the id unset.
          id = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-id check runs only after the whole object is read. So {} throws, while
    // {"id":7,"x":1} gives Closet(7).
    return FcmNotificationMapper.Closet(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FcmNotificationMapper.Closet?) {
    // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
