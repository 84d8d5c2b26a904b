/*
 * Reads and writes HashtagApi JSON through delegated Moshi adapters, one per field type. Reading
 * accepts the keys in any order, collects them into nullable locals and only then builds the
 * object, so missing or null required fields fail at the end or at the key. Writing always emits
 * all three keys, image_url even when null.
 */
package com.b21.feature.publish.data.hasthags

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HashtagApiJsonAdapter(moshi: Moshi) : JsonAdapter<HashtagApi>() {

    /**
     * selectName returns the index of the matched key in this list, so 0, 1 and 2 in fromJson
     * depend on this exact order.
     */
    private val options = JsonReader.Options.of("name", "occurrences", "image_url")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "occurrences")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

    override fun fromJson(reader: JsonReader): HashtagApi {
        var name: String? = null
        var occurrences: Int? = null
        var imageUrl: String? = null

        reader.beginObject()
        // A key that appears twice simply overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
                1 -> occurrences = intAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'occurrences' was null at ${reader.path}")
                // imageUrl stays null both when the key is absent and when its value is JSON null.
                2 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key returns -1; skipping both its name and its value keeps the
                    // reader positioned on the next key, so e.g. an extra "id" field is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Either required field being absent throws here, after the whole object has been
        // consumed.
        return HashtagApi(
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}"),
                occurrences = occurrences ?: throw JsonDataException("Required property 'occurrences' missing at ${reader.path}"),
                imageUrl = imageUrl)
    }

    override fun toJson(writer: JsonWriter, value: HashtagApi?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(HashtagApi)"
    }
}
