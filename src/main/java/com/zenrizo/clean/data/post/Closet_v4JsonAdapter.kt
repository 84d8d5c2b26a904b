/*
 * Converts between JSON objects with the keys id, title, is_private and posts and Closet_v4
 * values, handing each field to an adapter taken from the Moshi instance passed to the
 * constructor. fromJson accepts the keys in any order and skips unknown ones. It fails on a JSON
 * null and on any of the four keys being absent. toJson always writes all four keys in a fixed
 * order.
 */
package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class Closet_v4JsonAdapter(moshi: Moshi) : JsonAdapter<Closet_v4>() {
    /**
     * The index of each name here is the number selectName returns, so it must match the when
     * branches in fromJson (id is 0, posts is 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "is_private",
        "posts")

    /**
     * A single String adapter serves both the id and the title fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isPrivate")

    private val userlineResponseAdapter: JsonAdapter<UserlineResponse> =
        moshi.adapter(UserlineResponse::class.java, emptySet(), "posts")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Closet_v4").append(')')
    }

    /**
     * The nullable locals record which keys have been seen. If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Closet_v4 {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var isPrivate: Boolean? = null
        var posts: UserlineResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> isPrivate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isPrivate", "is_private", reader)
                3 -> posts = userlineResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("posts", "posts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName only drops the key. skipValue then consumes its value, which may be
                    // a whole nested object, so the next hasNext lands on the following key.
                    reader.skipValue()
                }
            }
        }
        // The closing brace has to be consumed before returning, so an enclosing reader continues
        // from the right position.
        reader.endObject()
        // A key that never appeared leaves its local null. For example, input without is_private
        // fails here with missingProperty for isPrivate.
        return Closet_v4(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            isPrivate = isPrivate ?: throw Util.missingProperty("isPrivate", "is_private", reader),
            posts = posts ?: throw Util.missingProperty("posts", "posts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Closet_v4?) {
        // A null input is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON names are written in snake case, matching the options used in fromJson, so
        // output from toJson can be read back by fromJson.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("is_private")
        booleanAdapter.toJson(writer, value_.isPrivate)
        writer.name("posts")
        userlineResponseAdapter.toJson(writer, value_.posts)
        writer.endObject()
    }
}
