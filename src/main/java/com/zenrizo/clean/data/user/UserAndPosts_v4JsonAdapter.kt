/*
 * Reads and writes UserAndPosts_v4 as JSON with Moshi. The constructor fetches one delegate
 * adapter per field type and builds an Options table of the seven JSON names. fromJson matches
 * each incoming name to its index in that table and collects values in local nullable variables.
 * It then builds the object, failing when a required field is missing or null. toJson writes all
 * seven names in a fixed order.
 */
package com.zenrizo.clean.data.user

import com.zenrizo.clean.data.base.ImageV2
import com.zenrizo.clean.data.post.PostResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class UserAndPosts_v4JsonAdapter : JsonAdapter<UserAndPosts_v4> {

    /**
     * One delegate per distinct field type: stringAdapter serves id, username and name, and the
     * others serve one field each.
     */
    private val nullablePostResponseAdapter: JsonAdapter<PostResponse?>
    private val nullableImageV2Adapter: JsonAdapter<ImageV2?>
    private val nullableLongAdapter: JsonAdapter<Long?>
    private val stringAdapter: JsonAdapter<String>
    private val booleanAdapter: JsonAdapter<Boolean>

    /**
     * The order of names here fixes the indices checked in fromJson: 0 is id, 3 is tags_count and
     * 6 is is_verified.
     */
    private val options: JsonReader.Options

    constructor(moshi: Moshi) : super() {
        stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
        // javaObjectType requests boxed Long so a JSON null can be read, while the Boolean on the
        // line below uses the primitive type because is_verified is required.
        nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "tagsCount")
        nullablePostResponseAdapter = moshi.adapter<PostResponse?>(PostResponse::class.java, emptySet(), "posts")
        nullableImageV2Adapter = moshi.adapter<ImageV2?>(ImageV2::class.java, emptySet(), "picture")
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isVerified")
        options = JsonReader.Options.of("id", "username", "name", "tags_count", "posts", "profile_pic", "is_verified")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UserAndPosts_v4" + ")"
    }

    override fun fromJson(reader: JsonReader): UserAndPosts_v4 {
        // Every field starts as null so that, after the loop, a key never seen can be told apart
        // from one that was read.
        var id: String? = null
        var username: String? = null
        var name: String? = null
        var tagsCount: Long? = null
        var posts: PostResponse? = null
        var picture: ImageV2? = null
        var isVerified: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the current name in options, or -1 when the name is
            // not listed.
            when (reader.selectName(options)) {
                // A JSON null for id, username, name or is_verified throws at once, while the
                // three nullable fields simply keep null.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username",
                        reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> tagsCount = nullableLongAdapter.fromJson(reader)
                4 -> posts = nullablePostResponseAdapter.fromJson(reader)
                5 -> picture = nullableImageV2Adapter.fromJson(reader)
                6 -> isVerified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVerified", "is_verified", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key absent from the object throws missingProperty here. For example, a
        // payload lacking is_verified fails even when all other keys are present.
        return UserAndPosts_v4(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                username = username ?: throw Util.missingProperty("username", "username", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                isVerified = isVerified ?: throw Util.missingProperty("isVerified", "is_verified", reader),
                tagsCount = tagsCount,
                posts = posts,
                picture = picture
        )
    }

    override fun toJson(writer: JsonWriter, value: UserAndPosts_v4?) {
        // A null value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under the JSON names from the @Json annotations, in the same order as
        // options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tags_count")
        nullableLongAdapter.toJson(writer, value.tagsCount)
        writer.name("posts")
        nullablePostResponseAdapter.toJson(writer, value.posts)
        writer.name("profile_pic")
        nullableImageV2Adapter.toJson(writer, value.picture)
        writer.name("is_verified")
        booleanAdapter.toJson(writer, value.isVerified)
        writer.endObject()
    }
}
