/*
 * Reads and writes UserAndPostsResponse as a JSON object with the keys results, next and previous.
 * fromJson accepts keys in any order, stores them in locals and skips unknown keys. After the
 * object closes, it requires that results appeared, while next and previous stay null when they
 * are absent or null. toJson writes the three keys in a fixed order. Both delegate adapters are
 * built once per adapter instance.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserAndPostsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserAndPostsResponse>() {
    /**
     * Positions 0, 1 and 2 here are the values matched by the when in fromJson.
     */
    private val options =
            JsonReader.Options.of("results", "next", "previous")
    private val listOfUserAndPosts_v4Adapter =
            moshi.adapter<List<UserAndPosts_v4>>(Types.newParameterizedType(List::class.java, UserAndPosts_v4::class.java),
                    setOf(), "results")
    /**
     * Shared by next and previous, since both are nullable strings.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
            setOf(), "next")

    override fun fromJson(reader: JsonReader): UserAndPostsResponse? {
        reader.beginObject()
        var results: List<UserAndPosts_v4>? = null
        var next: String? = null
        var previous: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    results = listOfUserAndPosts_v4Adapter.fromJson(reader)
                    if (results == null) {
                        throw Util.unexpectedNull("results", "results", reader)
                    }
                }
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing results key fails here, but an empty list is accepted.
        if (results == null) {
            throw Util.missingProperty("results", "results", reader)
        }
        // Named arguments keep this mapping correct even if the constructor parameter order
        // changes.
        return UserAndPostsResponse(
                results = results,
                next = next,
                previous = previous
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserAndPostsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfUserAndPosts_v4Adapter.toJson(writer, value_.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value_.previous)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAndPostsResponse)"
    }
}
