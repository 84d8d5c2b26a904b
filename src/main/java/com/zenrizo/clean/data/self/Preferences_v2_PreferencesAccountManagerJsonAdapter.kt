/*
 * Converts an account manager entry between JSON and Kotlin: name and phone_number are required
 * strings, and profile_pic is an optional nested picture object. fromJson reads keys in any order,
 * stores them in local nullables, and enforces the required pair only after endObject. The nested
 * object goes to whatever adapter Moshi supplies for AccountManagerProfilePicture, so its own
 * rules apply inside it. toJson always writes all three keys in the order name, phone_number,
 * profile_pic.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Preferences_v2_PreferencesAccountManagerJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Preferences_v2.PreferencesAccountManager>() {
    /**
     * Indexes 0 to 2 must match the when branches; "phone_number" fills phoneNumber and
     * "profile_pic" fills profilePicture.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phone_number",
            "profile_pic")

    /**
     * The same String adapter reads and writes both name and phoneNumber.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableAccountManagerProfilePictureAdapter:
            JsonAdapter<Preferences_v2.AccountManagerProfilePicture?> = moshi.adapter(
            Preferences_v2.AccountManagerProfilePicture::class.java, emptySet(), "profilePicture")

    override fun toString(): String = "GeneratedJsonAdapter(Preferences_v2.PreferencesAccountManager)"

    override fun fromJson(reader: JsonReader): Preferences_v2.PreferencesAccountManager {
        reader.beginObject()

        var name: String? = null
        var phoneNumber: String? = null
        var profilePicture: Preferences_v2.AccountManagerProfilePicture? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                // The error receives both the Kotlin name phoneNumber and the JSON key
                // phone_number, so either can be traced.
                1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phoneNumber",
                        "phone_number", reader)
                // A JSON null or a missing profile_pic leaves profilePicture null, which the
                // constructor accepts.
                2 -> profilePicture = nullableAccountManagerProfilePictureAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example {"name":"A"} gets through the loop but throws here for phoneNumber.
        return Preferences_v2.PreferencesAccountManager(
                name = name ?: throw missingProperty("name", "name", reader),
                phoneNumber = phoneNumber ?: throw missingProperty("phoneNumber", "phone_number",
                        reader),
                profilePicture = profilePicture
        )
    }

    override fun toJson(writer: JsonWriter, value_: Preferences_v2.PreferencesAccountManager?) {
        // nullSafe() is the way to let null values through as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("phone_number")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("profile_pic")
        // A null picture is passed to the nested adapter unchanged.
        nullableAccountManagerProfilePictureAdapter.toJson(writer, value_.profilePicture)
        writer.endObject()
    }
}
