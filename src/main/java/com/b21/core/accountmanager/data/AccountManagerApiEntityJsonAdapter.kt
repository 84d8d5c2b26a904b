/*
 * Reads and writes AccountManagerApiEntity as JSON with Moshi, mapping the keys phone_number and
 * profile_pic to the entity's properties. fromJson goes through the object key by key and collects
 * each field into a local. It builds the entity only after the object ends, and fails when a
 * required string is absent or null. toJson writes all three keys in a fixed order and hands each
 * value to the String adapter or the nested picture adapter.
 */
package com.b21.core.accountmanager.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountManagerApiEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AccountManagerApiEntity>() {

    /**
     * The order of keys sets the indices that selectName returns: 0 is name, 1 is phone_number, 2
     * is profile_pic.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone_number", "profile_pic")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableAccountManagerProfilePictureAdapter: JsonAdapter<AccountManagerProfilePicture?> =
        moshi.adapter(AccountManagerProfilePicture::class.java, emptySet(), "profilePicture")

    override fun toString(): String {
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(")
            append("AccountManagerApiEntity")
            append(')')
        }.toString()
    }

    override fun fromJson(reader: JsonReader): AccountManagerApiEntity {
        reader.beginObject()
        var name: String? = null
        var phoneNumber: String? = null
        var nullableProfilePicture: AccountManagerProfilePicture? = null
        // If a key appears twice, the last value read wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, however nested, so
                    // extra server fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        // An explicit JSON null for name fails here at once. An absent key fails
                        // only after the loop.
                        throw Util.unexpectedNull(
                            "name", "name", reader
                        )
                    }
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull(
                            "phoneNumber", "phone_number", reader
                        )
                    }
                }
                2 -> {
                    // A null or absent profile_pic leaves the picture null, and that is allowed.
                    nullableProfilePicture =
                        nullableAccountManagerProfilePictureAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return AccountManagerApiEntity(
            name = name ?: throw Util.missingProperty(
                "name", "name", reader
            ),
            phoneNumber = phoneNumber ?: throw Util.missingProperty(
                "phoneNumber", "phone_number", reader
            ),
            profilePicture = nullableProfilePicture
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountManagerApiEntity?) {
        if (value_ == null) {
            // Null entities must be handled by a nullSafe wrapper around this adapter.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("profile_pic")
        nullableAccountManagerProfilePictureAdapter.toJson(writer, value_.profilePicture)
        writer.endObject()
    }
}
