package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class Userline_v4_UsersJsonAdapter(moshi: Moshi) : JsonAdapter<Userline_v4_Users>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results", "next", "previous")

    private val listOfPost_v4Adapter: JsonAdapter<List<Post_v4>> =
            moshi.adapter<List<Post_v4>>(Types.newParameterizedType(MutableList::class.java, Post_v4::class.java), emptySet(), "posts")

    /**
     * One String adapter serves both next and previous; either may be absent or null and then
     * stays null.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "next")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("Userline_v4_Users").append(')') }

    override fun fromJson(reader: JsonReader): Userline_v4_Users {
        var posts: List<Post_v4>? = null
        var next: String? = null
        var previous: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> posts = listOfPost_v4Adapter.fromJson(reader) ?: throw Util.unexpectedNull("posts",
                        "results", reader)
                // Unlike results, a null here is stored without error.
                1 -> next = nullableStringAdapter.fromJson(reader)
                2 -> previous = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Userline_v4_Users(
                posts = posts ?: throw Util.missingProperty("posts", "results", reader),
                next = next,
                previous = previous
        )
    }

    override fun toJson(writer: JsonWriter, value: Userline_v4_Users?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        listOfPost_v4Adapter.toJson(writer, value.posts)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.endObject()
    }
}
