/*
 * Converts RegisterApi to and from a JSON object with a single required string key, id, using
 * Moshi's streaming reader and writer. fromJson skips unknown keys and throws if id is JSON null
 * or absent. toJson writes only id and rejects a null value.
 */
package com.b21.feature.registerlogin.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterApiJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RegisterApi>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): RegisterApi {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 comes from options, and a repeated id key keeps its last value.
                0 -> 	id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegisterApi(
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RegisterApi?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * 33 is 21 for the prefix, 11 for RegisterApi and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RegisterApi").append(')')
    }
}
