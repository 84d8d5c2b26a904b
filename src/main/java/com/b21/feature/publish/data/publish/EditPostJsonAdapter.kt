/*
 * Reads and writes EditPost as a JSON object with "caption" and "tags" keys. In both directions
 * the values go through a String adapter and a List<UploadTag> adapter taken from the Moshi
 * instance at construction, so both must be resolvable when this adapter is built.
 */
package com.b21.feature.publish.data.publish

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EditPostJsonAdapter(moshi: Moshi) : JsonAdapter<EditPost>() {
    /**
     * The order here fixes the results of selectName: 0 is caption and 1 is tags.
     */
    private val options = JsonReader.Options.of("caption", "tags")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "caption")
    private val listOfUploadTagAdapter: JsonAdapter<List<UploadTag>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, UploadTag::class.java),
            emptySet(), "tags"
        )

    override fun toString(): String = "GeneratedJsonAdapter(EditPost)"

    /**
     * Keys may arrive in any order. A repeated key keeps its last value, and unknown keys are
     * skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): EditPost? {
        reader.beginObject()
        var caption: String? = null
        var tags: List<UploadTag>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for caption or tags throws instead of being stored.
                0 -> caption = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("caption", "caption", reader)
                1 -> tags = listOfUploadTagAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty, so {"caption":"x"} fails for lack
        // of tags.
        return EditPost(
            caption = caption ?: throw Util.missingProperty("caption", "caption", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
        )
    }

    override fun toJson(writer: JsonWriter, post: EditPost?) {
        // A null EditPost cannot be written directly; to get null output, wrap the adapter with
        // nullSafe().
        if (post == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("caption")
        stringAdapter.toJson(writer, post.caption)
        writer.name("tags")
        listOfUploadTagAdapter.toJson(writer, post.tags)
        writer.endObject()
    }
}
