/*
 * Reads and writes a JSON object holding a results list of User_v2 plus optional next and previous
 * strings, using Moshi's streaming API. fromJson walks the keys once and sends each to the adapter
 * for its type. It builds UserResponse only after the closing brace, so a missing results key can
 * be reported. toJson writes the three keys in a fixed order through the same adapters.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResponse>() {
    /**
     * Indices in this list are the branch values in fromJson, so reordering it means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    private val listOfUser_v2Adapter: JsonAdapter<List<User_v2>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, User_v2::class.java),
            emptySet(), "results"
        )

    /**
     * Shared by next and previous; the third argument only names the field in Moshi's lookup error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    override fun fromJson(reader: JsonReader): UserResponse {
        reader.beginObject()
        var results: List<User_v2>? = null
        var next: String? = null
        var previous: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key, which is
            // skipped with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    results =
                        listOfUser_v2Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "results", "results", reader
                        )
                }

                // An explicit JSON null and an absent key both leave next as null.
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserResponse(
            results
                ?: throw Util.missingProperty("results", "results", reader),
            next,
            previous
        )
    }

    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfUser_v2Adapter.toJson(writer, value.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserResponse").append(')')
    }
}
