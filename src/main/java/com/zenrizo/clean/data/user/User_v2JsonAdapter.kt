/*
 * Reads and writes User_v2 as a six-key JSON object. fromJson keeps each value in a nullable
 * local, rejects explicit nulls for required fields as soon as they are read, and reports required
 * fields that never appeared only after endObject. toJson writes all six keys in a fixed order
 * through the same three delegate adapters.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ImageV2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class User_v2JsonAdapter(moshi: Moshi) : JsonAdapter<User_v2>() {

    /**
     * Positions in this list are what selectName returns, so the order must match the branch
     * numbers 0 to 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "username", "name", "profile_pic", "is_followed_v2", "is_suggested")

    /**
     * Shared by id, username and name, even though it is labelled id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableImageV2Adapter: JsonAdapter<ImageV2?> = moshi.adapter(ImageV2::class.java,
            emptySet(), "picture")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isFollowedByMe")

    override fun toString(): String {
        // 29 is the exact length: 21 for the prefix, 7 for User_v2 and 1 for the closing
        // parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("User_v2").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): User_v2 {
        var id: String? = null
        var username: String? = null
        var name: String? = null
        var picture: ImageV2? = null
        // Boolean? rather than Boolean, so an absent key can be told apart from a real false.
        var isFollowedByMe: Boolean? = null
        var isSuggested: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here through unexpectedNull, before
                // any later key is read.
                0 -> 
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                1 -> 
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                            "username", reader)
                2 -> 
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                // The picture is optional, so a null profile_pic and an absent one both leave it
                // null.
                3 -> 
                    picture = nullableImageV2Adapter.fromJson(reader)
                4 -> 
                    isFollowedByMe = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowedByMe",
                            "is_followed_v2", reader)
                5 -> 
                    isSuggested = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuggested",
                            "is_suggested", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key and skipValue drops its whole value, nested
                    // objects or arrays included, so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that was never seen fails here with missingProperty; for example,
        // {"id":"a","username":"b","name":"c","is_followed_v2":true} fails on isSuggested.
        return User_v2(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                username = username ?: throw Util.missingProperty("username", "username", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                picture = picture,
                isFollowedByMe = isFollowedByMe ?: throw Util.missingProperty("isFollowedByMe",
                        "is_followed_v2", reader),
                isSuggested = isSuggested ?: throw Util.missingProperty("isSuggested",
                        "is_suggested", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: User_v2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        // profile_pic is always written, and a null picture is handed to the image adapter as
        // null.
        writer.name("profile_pic")
        nullableImageV2Adapter.toJson(writer, value_.picture)
        writer.name("is_followed_v2")
        booleanAdapter.toJson(writer, value_.isFollowedByMe)
        writer.name("is_suggested")
        booleanAdapter.toJson(writer, value_.isSuggested)
        writer.endObject()
    }
}
