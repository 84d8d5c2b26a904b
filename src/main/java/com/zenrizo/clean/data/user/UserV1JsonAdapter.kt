/*
 * Converts UserV1 to and from JSON by reading the object's keys in any order into nullable locals,
 * decoding each through an adapter chosen by value type. UserV1 is constructed after endObject.
 * The fields id, username, name and user_profile are required: null throws during the loop, and
 * absence throws at construction. The two flags accept null or absence alike. toJson emits the
 * keys in the same order as options.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserV1JsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserV1>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "username", "name",
        "user_profile", "is_followed_v2", "is_suggested")

    /**
     * One adapter serves id, username and name, since they share a type and carry no qualifier.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val userProfileAdapter: JsonAdapter<UserV1.UserProfile> =
        moshi.adapter(UserV1.UserProfile::class.java, emptySet(), "profile")

    /**
     * Boolean is boxed so the adapter can return null for a JSON null; a primitive boolean adapter
     * would throw on it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "following")

    override fun fromJson(reader: JsonReader): UserV1 {
        reader.beginObject()
        var id: String? = null
        var username: String? = null
        var name: String? = null
        var profile: UserV1.UserProfile? = null
        var following: Boolean? = null
        var suggested: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)

                1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                    "username", reader)

                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)

                // A present but null user_profile fails here with unexpectedNull, while a missing
                // one fails later with missingProperty; both messages name profile and
                // user_profile.
                3 -> profile = userProfileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                    "user_profile", reader)

                4 -> following = nullableBooleanAdapter.fromJson(reader)
                5 -> suggested = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments pair each local with its constructor parameter. The elvis checks run in
        // argument order, so when both id and name are missing only id is reported.
        return UserV1(id = id ?: throw Util.missingProperty("id", "id", reader),
            username = username ?: throw Util.missingProperty("username", "username", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            profile = profile ?: throw Util.missingProperty("profile", "user_profile", reader),
            following = following, suggested = suggested)
    }

    override fun toJson(writer: JsonWriter, value: UserV1?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("user_profile")
        userProfileAdapter.toJson(writer, value.profile)
        writer.name("is_followed_v2")
        nullableBooleanAdapter.toJson(writer, value.following)
        writer.name("is_suggested")
        nullableBooleanAdapter.toJson(writer, value.suggested)
        writer.endObject()
    }

    /**
     * 28 is the exact length of GeneratedJsonAdapter(UserV1): 21 + 6 + 1.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("UserV1")
        append(')')
    }
}
