/*
 * Reads and writes EditorialContentResponse as a JSON object whose only known field is "results".
 * The list inside it is handled by a Moshi list adapter for EditorialContentApiEntity, and every
 * other field is skipped. On reading, the object is accepted only when "results" is present and
 * not null.
 */
package com.zenrizo.clean.data.editorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EditorialContentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EditorialContentResponse>() {

    /**
     * Index 0 matches "results", and selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfEditorialContentApiEntityAdapter: JsonAdapter<List<EditorialContentApiEntity>> =
        moshi.adapter<List<EditorialContentApiEntity>>(
            Types.newParameterizedType(List::class.java, EditorialContentApiEntity::class.java),
            emptySet(), "editorials")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("EditorialContentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): EditorialContentResponse {
        var editorials: List<EditorialContentApiEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for "results" throws at once. If "results" appears twice, the later
                // value replaces the earlier one.
                0 -> editorials = this.listOfEditorialContentApiEntityAdapter.fromJson(
                    reader) ?: throw Util.unexpectedNull("editorials", "results", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // editorials is still null when "results" never appeared, so an object such as {} throws
        // missingProperty here instead of producing an empty list.
        return EditorialContentResponse(
            editorials = editorials ?: throw Util.missingProperty("editorials", "results", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EditorialContentResponse?) {
        // A null value is rejected here rather than written as JSON null. Only a nullSafe()
        // wrapper writes nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        this.listOfEditorialContentApiEntityAdapter.toJson(writer, value.editorials)
        writer.endObject()
    }
}
