/*
 * Reads and writes StyleApiItem as a JSON object with Moshi, which finds this adapter by name
 * because StyleApiItem carries @JsonClass(generateAdapter = true). fromJson walks the object once,
 * matching each key against a fixed options table and keeping values in local nullables. It then
 * checks the three required fields and builds the item. toJson writes all six keys in a fixed
 * order, sending the optional ones through the nullable adapter. The three delegate adapters are
 * built once in the constructor and reused on every call.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StyleApiItemJsonAdapter(moshi: Moshi) : JsonAdapter<StyleApiItem>() {
    /**
     * The position of each name here is the value selectName returns, so the when branches 0 to 5
     * depend on this order, and reordering the names would put values into the wrong fields.
     */
    private val options = JsonReader.Options.of("id", "name", "image", "image_v2", "title", "description")
    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, setOf(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "name")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "image2")

    override fun fromJson(reader: JsonReader): StyleApiItem? {
        reader.beginObject()
        // Locals start null so that, after the loop, a null required value means its key never
        // appeared.
        var id: Long? = null
        var name: String? = null
        var image: String? = null
        var image2: String? = null
        var title: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, such as an extra field the server
            // adds.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        // An explicit JSON null for a required field fails at once, while an
                        // absent key fails only after the loop.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                2 -> {
                    image = stringAdapter.fromJson(reader)
                    if (image == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                }
                // Optional fields accept an explicit null, and in every branch a repeated key
                // overwrites the earlier value.
                3 -> image2 = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be skipped to leave the reader at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is missing entirely is reported only here, after endObject has
        // consumed the whole object.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }

        if (image == null) {
            throw Util.missingProperty("image", "image", reader)
        }

        return StyleApiItem(
                id,
                name,
                image,
                image2,
                title,
                description
        )
    }

    /**
     * A null item is refused, so callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: StyleApiItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        // The property image2 goes out under the wire name image_v2, the same name fromJson reads,
        // so a round trip keeps the value.
        writer.name("image_v2")
        nullableStringAdapter.toJson(writer, value_.image2)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 34 is exactly the length of the result: 21 characters for the prefix, 12
        // for StyleApiItem and 1 for the closing parenthesis.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("StyleApiItem").append(')')
        return sb.toString()
    }
}
