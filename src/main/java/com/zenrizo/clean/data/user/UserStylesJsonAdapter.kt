/*
 * Converts UserStyles to and from JSON in a single pass. Each known key is decoded by its own
 * adapter into a local, unknown keys are skipped, and the object is built after the closing brace.
 * Both fields are required, so a null or missing value throws.
 */
package com.zenrizo.clean.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserStylesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserStyles>() {
    private val options: JsonReader.Options = JsonReader.Options.of("styles", "birth_date")

    /**
     * Long is boxed with javaObjectType because a primitive long cannot be a type argument of
     * List.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "styles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "birthDate")

    override fun fromJson(reader: JsonReader): UserStyles {
        reader.beginObject()
        var styles: List<Long>? = null
        var birthDate: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either field throws unexpectedNull, which reports the Kotlin
                // name, the JSON key and the reader's path; for example, a null birth_date names
                // birthDate and birth_date.
                0 -> styles = listOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles",
                    "styles", reader)

                1 -> birthDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDate",
                    "birth_date", reader)
            }
        }
        reader.endObject()
        return UserStyles(styles ?: throw Util.missingProperty("styles", "styles", reader),
            birthDate ?: throw Util.missingProperty("birthDate", "birth_date", reader))
    }

    override fun toJson(writer: JsonWriter, value: UserStyles?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styles")
        listOfLongAdapter.toJson(writer, value.styles)
        writer.name("birth_date")
        stringAdapter.toJson(writer, value.birthDate)
        writer.endObject()
    }

    /**
     * The capacity 32 is the exact length of GeneratedJsonAdapter(UserStyles): 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("UserStyles")
        append(')')
    }
}
