/*
 * Reads and writes SelectedClusters as a JSON object whose only key, clusters, maps to an array of
 * numbers. fromJson walks the keys, sends clusters to a Long list adapter and skips any other name
 * together with its value. toJson writes that one key back. A missing key, a JSON null for it, or
 * a null object to write each throws.
 */
package com.zenrizo.clean.data.discover.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SelectedClustersJsonAdapter(
        moshi: Moshi
): JsonAdapter<SelectedClusters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("clusters")
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Long::class.javaObjectType), emptySet(), "clusters")
    override fun fromJson(reader: JsonReader): SelectedClusters {
        var clusters: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Option index 0 is clusters; if the key repeats, the later array replaces the
                // earlier one.
                0 -> clusters = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clusters", "clusters", reader)
                -1 -> {
                    // selectName returns -1 for a name outside options without consuming it, so
                    // the name must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (clusters == null) {
            throw Util.missingProperty("clusters", "clusters", reader)
        }
        return SelectedClusters(
                clusters = clusters
        )
    }

    override fun toJson(writer: JsonWriter, value_: SelectedClusters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clusters")
        listOfLongAdapter.toJson(writer, value_.clusters)
        writer.endObject()
    }

    /**
     * 38 = 21 for the prefix + 16 for the class name + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SelectedClusters").append(')')
    }
}
