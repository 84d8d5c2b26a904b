/*
 * Converts a single SuggestedClosetApi to and from a JSON object with the keys id, thumbnail,
 * title and weight. fromJson collects each field into a nullable local and enforces the non-null
 * rules at two points. While reading, a JSON null for a required field throws. After the object
 * ends, a required key that never appeared throws. thumbnail is the only field that may be null or
 * absent.
 */
package com.zenrizo.clean.data.closet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SuggestedClosetApiJsonAdapter(moshi: Moshi) : JsonAdapter<SuggestedClosetApi>() {

    /**
     * The order sets the selectName indices: id is 0, thumbnail 1, title 2 and weight 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "thumbnail",
            "title", "weight")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
                    "thumbnail")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "weight")

    /**
     * 40 = 21 for the prefix + 18 for the type name + 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("SuggestedClosetApi").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SuggestedClosetApi {
        reader.beginObject()
        // The locals start as null, so after the loop a null means the key was never seen.
        var id: Long? = null
        var thumbnail: String? = null
        var title: String? = null
        var weight: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An id such as 42 is read as 42L. An explicit null fails here rather than when
                // the object is built.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> thumbnail = nullableStringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                // weight follows the same null rule as id and title.
                3 -> weight = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("weight",
                            "weight", reader)
            }
        }
        reader.endObject()
        // A missing id, title or weight each throws an error naming that key. A missing thumbnail
        // simply stays null.
        return SuggestedClosetApi(
                id ?: throw Util.missingProperty("id", "id", reader),
                thumbnail,
                title ?: throw Util.missingProperty("title",
                        "title", reader),
                weight ?: throw Util.missingProperty("weight", "weight", reader)
        )
    }

    override fun toJson(writer: JsonWriter, api: SuggestedClosetApi?) {
        if (api == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The four keys are written in the same order as options. Only thumbnail's value goes
        // through the nullable adapter, so it is the only one that may be null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, api.id)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, api.thumbnail)
        writer.name("title")
        stringAdapter.toJson(writer, api.title)
        writer.name("weight")
        intAdapter.toJson(writer, api.weight)
        writer.endObject()
    }
}
