/*
 * Reads and writes AccountManagerProfilePicture as a JSON object with a single medium key. The
 * string value goes to Moshi's String adapter, and any other keys are skipped.
 */
package com.b21.core.accountmanager.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountManagerProfilePictureJsonAdapter(moshi: Moshi) :
    JsonAdapter<AccountManagerProfilePicture>() {

    /**
     * Index 0 from selectName means the medium key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("medium")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "medium")

    override fun toString(): String {
        return StringBuilder(50).apply {
            append("GeneratedJsonAdapter(")
            append("AccountManagerProfilePicture")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): AccountManagerProfilePicture {
        reader.beginObject()
        var medium: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If medium appears more than once, the last value is kept.
                    medium = stringAdapter.fromJson(reader)
                    // An explicit null for medium throws at once. An absent key throws
                    // missingProperty after the object closes, so an empty object {} fails.
                    if (medium == null) {
                        throw Util.unexpectedNull(
                            "medium", "medium", reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        return AccountManagerProfilePicture(
            medium = medium ?: throw Util.missingProperty("medium", "medium", reader)
        )
    }

    /**
     * Writes exactly one key, medium.
     */
    override fun toJson(writer: JsonWriter, value: AccountManagerProfilePicture?) {
        // A null picture is rejected here, so callers that need to write one must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("medium")
        stringAdapter.toJson(writer, value.medium)
        writer.endObject()
    }
}
