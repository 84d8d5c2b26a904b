/*
 * Reads and writes a FromUser as a JSON object through Moshi, handing the nested profile picture
 * to the PushUserImage adapter. fromJson collects each known key by its index in the option list
 * and skips unknown keys. It requires id, username and profile_pic to be present and non-null,
 * while facebook_name may be null or missing. toJson writes the four keys in a fixed order.
 */
package com.zenrizo.clean.data.base

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [FromUser].
 *
 * DO NOT MODIFY THIS FILE. Thank you!
 */
public class FromUserJsonAdapter(moshi: Moshi) : JsonAdapter<FromUser>() {
  /**
   * The when branches in fromJson rely on these indices, so the key order and the branch numbers
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "profile_pic",
      "facebook_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val pushUserImageAdapter: JsonAdapter<PushUserImage> =
      moshi.adapter(PushUserImage::class.java, emptySet(), "profilePic")

  /**
   * facebookName has its own nullable adapter, so a JSON null there is accepted instead of
   * throwing unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facebookName")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FromUser").append(')') }

  public override fun fromJson(reader: JsonReader): FromUser {
    reader.beginObject()
    var id: String? = null
    var username: String? = null
    var profilePic: PushUserImage? = null
    var facebookName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
        2 -> profilePic = pushUserImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profilePic",
            "profile_pic", reader)
        // There is no null check here, so {"facebook_name": null} and a missing key both leave
        // facebookName null.
        3 -> facebookName = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FromUser(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        username = username ?: throw Util.missingProperty("username", "username", reader),
        profilePic = profilePic ?: throw Util.missingProperty("profilePic", "profile_pic", reader),
        facebookName = facebookName
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FromUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("username")
    stringAdapter.toJson(writer, value_.username)
    writer.name("profile_pic")
    pushUserImageAdapter.toJson(writer, value_.profilePic)
    writer.name("facebook_name")
    // If facebookName is null, whether the facebook_name key appears in the output depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.facebookName)
    writer.endObject()
  }
}
