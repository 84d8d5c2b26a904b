/*
 * Converts in-app notification JSON objects to and from InAppNotificationApi using Moshi, handing
 * each field to a delegate adapter for its type. fromJson reads keys in any order into locals and
 * ignores unknown keys. It then builds the object in one of two ways. If both boolean keys were
 * read, it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor,
 * found once by reflection and cached, with a bitmask of the missing parameters. toJson always
 * writes all ten keys in a fixed order.
 */
package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.pushnotification.FromUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppNotificationApiJsonAdapter(moshi: Moshi) : JsonAdapter<InAppNotificationApi>() {

  /**
   * selectName returns an index into this list, so the order here must match the branch numbers
   * 0–9 in fromJson; reordering or inserting a name would send values to the wrong fields.
   */
  private val options = JsonReader.Options.of(
      "message_id", "type", "text", "from_user", "comment", "is_followed_v2", "is_suggested",
      "timestamp", "post", "closet")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "messageId")

  private val notificationTypeMapperAdapter = moshi.adapter<NotificationTypeMapper>(NotificationTypeMapper::class.java,
      emptySet(), "type")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "text")

  private val nullableFromUserAdapter = moshi.adapter<FromUser?>(FromUser::class.java, emptySet(), "fromUser")

  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isFollowed")

  private val nullableInAppNotificationPostApiAdapter = moshi.adapter<InAppNotificationPostApi?>(
      InAppNotificationPostApi::class.java, emptySet(), "post")

  private val nullableInAppNotificationClosetApiAdapter = moshi.adapter<InAppNotificationClosetApi?>(
      InAppNotificationClosetApi::class.java, emptySet(), "closet")

  /**
   * Cache for the reflected defaults constructor. A concurrent first use may look it up twice, but
   * each lookup finds the same constructor.
   */
  @Volatile private var constructorRef: Constructor<InAppNotificationApi>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(InAppNotificationApi)"
  }

  override fun fromJson(reader: JsonReader): InAppNotificationApi {
    reader.beginObject()

    var messageId: String? = null
    var type: NotificationTypeMapper? = null
    var text: String? = null
    var fromUser: FromUser? = null
    var comment: String? = null
    // These false values only fill argument slots. On the defaults-constructor path, the class's
    // own default is used for any boolean whose mask bit is still set.
    var isFollowed: Boolean? = false
    var isSuggested: Boolean? = false
    var timestamp: String? = null
    var post: InAppNotificationPostApi? = null
    var closet: InAppNotificationClosetApi? = null
    // Each set bit tells the Kotlin defaults constructor to use the default for the parameter at
    // that position. Only bits 5 (isFollowed) and 6 (isSuggested) are ever cleared.
    var mask = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null fails here with unexpectedNull. A key that is
          // absent fails later with missingProperty. messageId, type and timestamp are the
          // required fields.
          messageId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("messageId", "message_id", reader)
        }
        1 -> {
          type = notificationTypeMapperAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
        }
        2 -> text = nullableStringAdapter.fromJson(reader)
        3 -> fromUser = nullableFromUserAdapter.fromJson(reader)
        4 -> {
          comment = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          isFollowed = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isFollowed", "is_followed_v2", reader)
          // Clears bit 5 (0x20) to record that is_followed_v2 was supplied, so the class default
          // is not used.
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          isSuggested = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isSuggested", "is_suggested", reader)
          // Clears bit 6 (0x40) to record that is_suggested was supplied.
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          timestamp = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        }
        8 -> post = nullableInAppNotificationPostApiAdapter.fromJson(reader)
        9 -> closet = nullableInAppNotificationClosetApiAdapter.fromJson(reader)
        else -> {
          // Keys not in options are consumed and discarded, so extra server fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both boolean properties were present, so the primary constructor can be used
    if (mask == 0xffffff9f.toInt()) {
      return InAppNotificationApi(
          messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          text = text,
          fromUser = fromUser,
          comment = comment,
          isFollowed = isFollowed!!,
          isSuggested = isSuggested!!,
          timestamp = timestamp
              ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          post = post,
          closet = closet)
    } else {
      // The signature is the ten property types, then an int mask and a marker parameter. This
      // matches the synthetic constructor Kotlin generates for classes with default parameter
      // values.
      val localConstructor: Constructor<InAppNotificationApi> =
          this.constructorRef ?:
          InAppNotificationApi::class.java.getDeclaredConstructor(String::class.java,
              NotificationTypeMapper::class.java, String::class.java, FromUser::class.java,
              String::class.java, Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, String::class.java,
              InAppNotificationPostApi::class.java, InAppNotificationClosetApi::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments go positionally, followed by the mask and a null marker. The missingProperty
      // checks still run first, so required fields are enforced on this path too.
      return localConstructor.newInstance(
          messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          text,
          fromUser,
          comment,
          isFollowed,
          isSuggested,
          timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
          post,
          closet,
          mask,
          null)
    }
  }

  /**
   * A null value throws here; writing a null requires wrapping the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: InAppNotificationApi?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message_id")
    stringAdapter.toJson(writer, value.messageId)
    writer.name("type")
    notificationTypeMapperAdapter.toJson(writer, value.type)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("from_user")
    nullableFromUserAdapter.toJson(writer, value.fromUser)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("is_followed_v2")
    booleanAdapter.toJson(writer, value.isFollowed)
    writer.name("is_suggested")
    booleanAdapter.toJson(writer, value.isSuggested)
    writer.name("timestamp")
    stringAdapter.toJson(writer, value.timestamp)
    writer.name("post")
    nullableInAppNotificationPostApiAdapter.toJson(writer, value.post)
    writer.name("closet")
    nullableInAppNotificationClosetApiAdapter.toJson(writer, value.closet)
    writer.endObject()
  }
}
