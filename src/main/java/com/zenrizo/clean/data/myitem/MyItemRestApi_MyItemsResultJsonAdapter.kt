/*
 * Moshi adapter for MyItemsResult that decodes a page object into a result list and optional next
 * and previous strings. fromJson collects the three fields while scanning keys in any order,
 * skipping unknown ones, and constructs the result only after the object closes. The list adapter
 * hands each element to the MyItemApi adapter from the same Moshi instance. toJson writes results,
 * next and previous in that order, and rejects a null value.
 */
package com.zenrizo.clean.data.myitem

import com.zenrizo.clean.data.myitem.MyItemRestApi.MyItemsResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyItemRestApi_MyItemsResultJsonAdapter(moshi: Moshi) : JsonAdapter<MyItemsResult>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results", "next",
        "previous")

    private val listOfMyItemApiAdapter: JsonAdapter<List<MyItemApi>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MyItemApi::class.java),
            emptySet(), "results")

    /**
     * One nullable adapter serves both next and previous; the "next" argument only names the field
     * in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "next")

    override fun toString(): String = "GeneratedJsonAdapter(${"MyItemRestApi.MyItemsResult"})"

    override fun fromJson(reader: JsonReader): MyItemsResult {
        var results: List<MyItemApi>? = null
        var next: String? = null
        var previous: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // results must be present and non-null: {"results": null} throws here, while
                    // {} passes the loop and reaches missingProperty below.
                    results = listOfMyItemApiAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("results", "results", reader)
                }
                1 -> {
                    // A null or absent next simply stays null and is passed to the constructor as
                    // is.
                    next = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    previous = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name alone would leave the reader on its value, so the value is
                    // skipped too before the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyItemsResult(
            results = results ?: throw Util.missingProperty("results", "results", reader),
            next = next,
            previous = previous
        )
    }

    override fun toJson(writer: JsonWriter, value: MyItemsResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfMyItemApiAdapter.toJson(writer, value.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("previous")
        nullableStringAdapter.toJson(writer, value.previous)
        writer.endObject()
    }
}
