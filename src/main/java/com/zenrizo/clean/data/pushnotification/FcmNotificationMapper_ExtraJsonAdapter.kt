/*
 * Moshi JSON adapter for FcmNotificationMapper.Extra, the object parsed from the "extra" key.
 * fromJson walks the object once, using the options table to map each JSON name to an index and
 * its sub-adapter, and collects the values in locals; unknown keys are skipped. Only type and
 * message_id must be present and non-null, while the other five fields stay null when missing.
 * toJson writes all seven keys under their snake_case names in the same order as the options
 * table.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FcmNotificationMapper_ExtraJsonAdapter(moshi: Moshi) :
    JsonAdapter<FcmNotificationMapper.Extra>() {
  /**
   * The index order here fixes the numbers in the when below: 0 is message, 4 is type and 6 is
   * title.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "from_user", "post",
      "closet", "type", "message_id", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  private val nullableFromUserAdapter: JsonAdapter<FromUser?> = moshi.adapter(FromUser::class.java,
      emptySet(), "fromUser")

  private val nullablePushNotificationPostAdapter:
      JsonAdapter<FcmNotificationMapper.PushNotificationPost?> =
      moshi.adapter(FcmNotificationMapper.PushNotificationPost::class.java, emptySet(), "post")

  private val nullableClosetAdapter: JsonAdapter<FcmNotificationMapper.Closet?> =
      moshi.adapter(FcmNotificationMapper.Closet::class.java, emptySet(), "closet")

  /**
   * This non-null adapter is shared by type and message_id; the elvis checks below turn a JSON
   * null into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("FcmNotificationMapper.Extra").append(')') }

  public override fun fromJson(reader: JsonReader): FcmNotificationMapper.Extra {
    reader.beginObject()
    var message: String? = null
    var fromUser: FromUser? = null
    var post: FcmNotificationMapper.PushNotificationPost? = null
    var closet: FcmNotificationMapper.Closet? = null
    var type: String? = null
    var messageId: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          message = this.nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          fromUser = this.nullableFromUserAdapter.fromJson(reader)
        }
        2 -> {
          post = this.nullablePushNotificationPostAdapter.fromJson(reader)
        }
        3 -> {
          closet = this.nullableClosetAdapter.fromJson(reader)
        }
        4 -> {
          // For example, "type": null throws here as a JsonDataException, which getExtra logs
          // before falling back to the flat keys.
          type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        // message_id is also required, and its error reports the Kotlin name messageId alongside
        // the JSON name.
        5 -> {
          messageId = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
              "message_id", reader)
        }
        6 -> {
          title = this.nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-property checks run only after endObject. So {"message":"hi","message_id":"1"} is
    // read in full and then fails on the missing type.
    return FcmNotificationMapper.Extra(
        message = message,
        fromUser = fromUser,
        post = post,
        closet = closet,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
        title = title
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FcmNotificationMapper.Extra?) {
    // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.name("from_user")
    this.nullableFromUserAdapter.toJson(writer, value_.fromUser)
    writer.name("post")
    this.nullablePushNotificationPostAdapter.toJson(writer, value_.post)
    writer.name("closet")
    this.nullableClosetAdapter.toJson(writer, value_.closet)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("message_id")
    this.stringAdapter.toJson(writer, value_.messageId)
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
