/*
 * Converts FromUser to and from a JSON object, with profile_pic delegated to the PushUserImage
 * adapter. id, username and profile_pic are required: an explicit null or an absent key throws.
 * facebook_name and name may be null or absent, and both cases become null. Unknown keys are
 * skipped, and toJson always writes all five keys, nulls included.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class FromUserJsonAdapter(moshi: Moshi) : JsonAdapter<FromUser>() {
    /**
     * Order fixes the branch numbers in fromJson (0 id through 4 name), and the JSON spellings,
     * not the Kotlin names, are matched.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "profile_pic", "facebook_name", "name")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val pushUserImageAdapter: JsonAdapter<PushUserImage> = moshi.adapter(PushUserImage::class.java, emptySet(), "profilePic")
    /**
     * Gets the same String adapter type as stringAdapter; the difference is only that fromJson
     * never rejects a null from this one.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "facebookName")
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("FromUser")

        append(')')
    }

    override fun fromJson(reader: JsonReader): FromUser {
        var id: String? = null
        var username: String? = null
        var profilePic: PushUserImage? = null
        var facebookName: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"id":"7","username":"a","profile_pic":{...},"facebook_name":null} sets
            // facebookName to null and leaves name null because its key is absent.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> username = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "username", reader)
                2 -> profilePic = pushUserImageAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("profilePic", "profile_pic", reader)
                // No null check here, so an explicit JSON null is stored as-is.
                3 -> facebookName = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The errors report the Kotlin name first and the JSON name second, as in "profilePic" and
        // "profile_pic".
        return FromUser(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                username = username ?: throw Util.missingProperty("username", "username", reader),
                profilePic = profilePic ?: throw Util.missingProperty("profilePic", "profile_pic", reader),
                facebookName = facebookName,
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: FromUser?) {
        // Refuses null outright; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("profile_pic")
        pushUserImageAdapter.toJson(writer, value.profilePic)
        writer.name("facebook_name")
        nullableStringAdapter.toJson(writer, value.facebookName)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

}
