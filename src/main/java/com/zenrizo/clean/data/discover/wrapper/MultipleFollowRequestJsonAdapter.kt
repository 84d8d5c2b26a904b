/*
 * Converts MultipleFollowRequest to and from a JSON object whose single key, follows_list, holds
 * an array of numbers read and written by a Long list adapter from Moshi. Reading skips unknown
 * keys and lets a repeated follows_list overwrite the earlier value. A missing key, a JSON null
 * value or a null request all throw.
 */
package com.zenrizo.clean.data.discover.wrapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MultipleFollowRequestJsonAdapter(
        moshi: Moshi
): JsonAdapter<MultipleFollowRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("follows_list")
    /**
     * Long::class.javaObjectType requests boxed Long elements, because a List holds objects rather
     * than primitive longs.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Long::class.javaObjectType), emptySet(), "followsList")
    override fun fromJson(reader: JsonReader): MultipleFollowRequest {
        var followsList: List<Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> followsList = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("followsList", "follows_list", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (followsList == null) {
            throw Util.missingProperty("followsList", "follows_list", reader)
        }
        return MultipleFollowRequest(
                followsList = followsList
        )
    }

    override fun toJson(writer: JsonWriter, value_: MultipleFollowRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("follows_list")
        listOfLongAdapter.toJson(writer, value_.followsList)
        writer.endObject()
    }

    /**
     * Capacity 43 is the exact result length: 21 for the prefix, 21 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("MultipleFollowRequest").append(')')
    }
}
