/*
 * Reads and writes HashtagApi as a JSON object with the keys name, occurrences and image_url.
 * fromJson walks the object once and stores each known key in a local variable. It builds the
 * object only after endObject, so key order in the input doesn't matter. toJson writes the same
 * three keys in a fixed order.
 */
package com.b21.core.hashtag.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class HashtagApiJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagApi>() {
    /**
     * The index order here matches the when branches in fromJson: selectName returns 0 for name, 1
     * for occurrences, 2 for image_url and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "occurrences", "image_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "occurrences")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "imageUrl")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("HashtagApi").append(')')
    }

    /**
     * A repeated key overwrites the earlier value, since each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): HashtagApi {
        var name: String? = null
        var occurrences: Int? = null
        var imageUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)

                1 -> occurrences = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("occurrences", "occurrences", reader)

                2 -> imageUrl = nullableStringAdapter.fromJson(reader)

                // Unknown property: skip its name and value.
                -1 -> {
                    // Both skips are needed so the reader moves past the whole unknown member
                    // before the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing name or occurrences fails here, while a missing image_url stays null, so
        // {"name":"x","occurrences":3} yields imageUrl = null.
        return HashtagApi(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            occurrences = occurrences ?: throw Util.missingProperty("occurrences", "occurrences", reader),
            imageUrl = imageUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: HashtagApi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("occurrences")
        intAdapter.toJson(writer, value.occurrences)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.endObject()
    }
}
