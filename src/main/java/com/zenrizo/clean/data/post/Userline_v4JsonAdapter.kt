package com.zenrizo.clean.data.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class Userline_v4JsonAdapter(moshi: Moshi) : JsonAdapter<Userline_v4>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfPost_v4Adapter: JsonAdapter<List<Post_v4>> =
            moshi.adapter<List<Post_v4>>(
            Types.newParameterizedType(MutableList::class.java, Post_v4::class.java), emptySet(), "posts")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Userline_v4").append(')') }

    override fun fromJson(reader: JsonReader): Userline_v4 {
        var posts: List<Post_v4>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Example: {"results": null} throws here, {} throws at construction, and
                // {"results": []} parses to an empty Userline_v4.
                0 -> posts = listOfPost_v4Adapter.fromJson(reader) ?: throw Util.unexpectedNull("posts",
                        "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Userline_v4(
                posts = posts ?: throw Util.missingProperty("posts", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Userline_v4?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("results")
        listOfPost_v4Adapter.toJson(writer, value.posts)
        writer.endObject()
    }
}
