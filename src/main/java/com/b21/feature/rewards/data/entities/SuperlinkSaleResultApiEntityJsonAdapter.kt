/*
 * Converts the top-level sales result object, which holds a data list and a tags list, to and from
 * JSON with Moshi. Each list goes through a list adapter obtained once from the Moshi instance at
 * construction. fromJson collects both lists before building the entity and throws if either key
 * is missing or null. toJson writes data first, then tags.
 */
package com.b21.feature.rewards.data.entities

import com.zenrizo.clean.data.post.Tag_v4
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SuperlinkSaleResultApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<SuperlinkSaleResultApiEntity>() {

    /**
     * selectName yields 0 for data and 1 for tags, which matches the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "tags")

    /**
     * MutableList::class.java and List both map to java.util.List on the JVM, so this asks Moshi
     * for an adapter that reads and writes a list of entities.
     */
    private val listOfSuperlinkSaleDataApiEntityAdapter:
            JsonAdapter<List<SuperlinkSaleDataApiEntity>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, SuperlinkSaleDataApiEntity::class.java), emptySet(), "data")

    private val listOfTag_v4Adapter: JsonAdapter<List<Tag_v4>> = moshi.adapter(Types.newParameterizedType(
            MutableList::class.java, Tag_v4::class.java), emptySet(), "tags")

    override fun toString(): String {
        return StringBuilder(50).append("GeneratedJsonAdapter(").append("SuperlinkSaleResultApiEntity")
                .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): SuperlinkSaleResultApiEntity {
        reader.beginObject()
        var data: List<SuperlinkSaleDataApiEntity>? = null
        var tags: List<Tag_v4>? = null
        while (reader.hasNext()) {
            // An unknown key returns -1 and is skipped with its value; if a key repeats, the later
            // value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = this.listOfSuperlinkSaleDataApiEntityAdapter.fromJson(reader)
                    if (data == null) {
                        // The error names the property data_, while the JSON key is data.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                1 -> {
                    tags = this.listOfTag_v4Adapter.fromJson(reader)
                    if (tags == null) {
                        throw Util.unexpectedNull("tags", "tags", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }
        if (tags == null) {
            throw Util.missingProperty("tags", "tags", reader)
        }
        return SuperlinkSaleResultApiEntity(
                data, tags)
    }

    /**
     * Throws on null; a caller that needs null output must wrap the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: SuperlinkSaleResultApiEntity?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.listOfSuperlinkSaleDataApiEntityAdapter.toJson(writer, value_.data)
        writer.name("tags")
        this.listOfTag_v4Adapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
