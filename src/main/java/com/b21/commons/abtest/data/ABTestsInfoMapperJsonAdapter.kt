/*
 * Reads and writes ABTestsInfoMapper as a JSON object whose only known field is the string list
 * "results". Reading walks every name and skips unknown ones together with their values, and it
 * fails when "results" is absent or null; writing emits that one field and rejects a null mapper.
 */
package com.b21.commons.abtest.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ABTestsInfoMapperJsonAdapter(moshi: Moshi) : JsonAdapter<ABTestsInfoMapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "abTests")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ABTestsInfoMapper" + ")"

    override fun fromJson(reader: JsonReader): ABTestsInfoMapper {

        var abTests: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options, so 0 means "results" and -1 any other name;
            // if "results" appears twice, the later value wins.
            when (reader.selectName(options)) {
                0 -> abTests = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abTests",
                        "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject succeeds only once the loop has consumed every entry, which is why unknown
        // names must be skipped with their values.
        reader.endObject()
        return ABTestsInfoMapper(
                abTests = abTests ?: throw Util.missingProperty("abTests", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ABTestsInfoMapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfStringAdapter.toJson(writer, value_.abTests)
        writer.endObject()
    }
}
