/*
 * Moshi adapter for LikeV1, whose JSON is an object with one required "owner" key. The owner's
 * contents are parsed by whatever UserV1 adapter the Moshi instance provides. Reading skips any
 * other keys and throws if "owner" is null or absent. Writing refuses a null LikeV1 and emits only
 * "owner".
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeV1JsonAdapter(moshi: Moshi) : JsonAdapter<LikeV1>() {
  private val options: JsonReader.Options = JsonReader.Options.of("owner")

  private val userV1Adapter: JsonAdapter<UserV1> = moshi.adapter(UserV1::class.java, emptySet(),
      "owner")


  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(").append("LikeV1").append(')') }

  override fun fromJson(reader: JsonReader): LikeV1 {
    var owner: UserV1? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "owner", the only entry in options; -1 means any other key, which is skipped
      // along with its value.
      when (reader.selectName(options)) {
        0 -> owner = userV1Adapter.fromJson(reader) ?: throw Util.unexpectedNull("owner",
            "owner", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked only after the whole object is read, so {} throws a missing-property error instead
    // of producing a LikeV1 with no owner.
    return LikeV1(
        owner = owner ?: throw Util.missingProperty("owner", "owner", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeV1?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("owner")
    userV1Adapter.toJson(writer, value_.owner)
    writer.endObject()
  }
}
