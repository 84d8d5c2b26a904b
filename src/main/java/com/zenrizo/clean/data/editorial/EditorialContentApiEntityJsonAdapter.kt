/*
 * Reads and writes EditorialContentApiEntity as a flat JSON object with six keys. fromJson keeps
 * one nullable local per property and fills it when its key matches, skipping unknown keys. Only
 * after endObject does it check that all six were present, then it calls the constructor. toJson
 * writes the same six keys in a fixed order using shared Int, String and Boolean adapters. Two
 * JSON names differ from their properties: content_type for type and seen_by_user for seen.
 */
package com.zenrizo.clean.data.editorial

import com.squareup.moshi.JsonAdapter

import com.squareup.moshi.internal.Util

class EditorialContentApiEntityJsonAdapter(
        moshi: com.squareup.moshi.Moshi
): JsonAdapter<com.zenrizo.clean.data.editorial.EditorialContentApiEntity>() {
    /**
     * Option order fixes the indices used in fromJson: 0 id, 1 title, 2 description, 3 image, 4
     * content_type, 5 seen_by_user.
     */
    private val options: com.squareup.moshi.JsonReader.Options = 
            com.squareup.moshi.JsonReader.Options.of("id", "title", "description", "image",
            "content_type", "seen_by_user")
    private val intAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int> =
            moshi.adapter(kotlin.Int::class.java, kotlin.collections.emptySet(), "id")
    /**
     * This single adapter serves all four String properties: title, description, image and type.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "title")
    private val booleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean> =
            moshi.adapter(kotlin.Boolean::class.java, kotlin.collections.emptySet(), "seen")
    override fun fromJson(reader: com.squareup.moshi.JsonReader):
            com.zenrizo.clean.data.editorial.EditorialContentApiEntity {
        var id: kotlin.Int? = null
        var title: kotlin.String? = null
        var description: kotlin.String? = null
        var image: kotlin.String? = null
        var type: kotlin.String? = null
        var seen: kotlin.Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch rejects a JSON null at once and names both the property and its JSON
                // key; a repeated key overwrites the earlier value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "content_type", reader)
                5 -> seen = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("seen", "seen_by_user", reader)
                -1 -> {
                    // For an unknown key, drop the name, then drop the whole value, even if it is
                    // a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported one at a time in argument order, so if both id and title are
        // absent, only id is named.
        return EditorialContentApiEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description",
                "description", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader),
                type = type ?: throw Util.missingProperty("type", "content_type", reader),
                seen = seen ?: throw Util.missingProperty("seen", "seen_by_user", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
            value_: com.zenrizo.clean.data.editorial.EditorialContentApiEntity?):
            kotlin.Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order is fixed here, so output always lists id first and seen_by_user last, whatever
        // order the input had.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("content_type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("seen_by_user")
        booleanAdapter.toJson(writer, value_.seen)
        writer.endObject()
    }

    /**
     * 47 = 21 for the prefix + 25 for the class name + 1 for the parenthesis.
     */
    override fun toString(): kotlin.String = buildString(47) {
            append("GeneratedJsonAdapter(").append("EditorialContentApiEntity").append(')') }
}
