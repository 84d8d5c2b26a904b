/*
 * Converts the top-level Preferences_v2 object between JSON and Kotlin, passing each nested object
 * to an adapter fetched from the shared Moshi instance at construction. fromJson gathers fields in
 * any key order into local nullables and builds the object only after the closing brace is
 * consumed, so an absent required key is reported only once the whole object has been read. toJson
 * writes the five keys in one fixed order, whatever order the input had. The key list in options
 * and the when branches must stay aligned, because selectName returns a position in that list.
 */
package com.zenrizo.clean.data.self

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class Preferences_v2JsonAdapter(
        moshi: Moshi
) : JsonAdapter<Preferences_v2>() {
    /**
     * Order matters: "brand_info" is index 3 and "profile_pic" index 4, matching the branches
     * below, and these JSON keys differ from the Kotlin properties brand and profilePic.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "name",
            "preferences", "brand_info", "profile_pic")

    /**
     * One String adapter serves both username and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "username")

    private val preferences_v2subAdapter: JsonAdapter<Preferences_v2.Preferences_v2sub> =
            moshi.adapter(Preferences_v2.Preferences_v2sub::class.java, emptySet(), "preferences")

    private val nullablePreferences_v2brandAdapter: JsonAdapter<Preferences_v2.Preferences_v2brand?>
            = moshi.adapter(Preferences_v2.Preferences_v2brand::class.java, emptySet(), "brand")

    private val nullablePreferencesProfilePicAdapter:
            JsonAdapter<Preferences_v2.PreferencesProfilePic?> = moshi.adapter(
            Preferences_v2.PreferencesProfilePic::class.java, emptySet(), "profilePic")

    override fun toString(): String = "GeneratedJsonAdapter(Preferences_v2)"

    override fun fromJson(reader: JsonReader): Preferences_v2 {
        reader.beginObject()

        var username: String? = null
        var name: String? = null
        var preferences: Preferences_v2.Preferences_v2sub? = null
        var brand: Preferences_v2.Preferences_v2brand? = null
        var profilePic: Preferences_v2.PreferencesProfilePic? = null

        // A repeated key overwrites the earlier value, so {"name":"a","name":"b"} yields name "b".
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here at once, while an absent
                // key fails only in the constructor call after endObject.
                0 -> username = stringAdapter.fromJson(reader) ?: throw unexpectedNull("username",
                        "username", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name",
                        reader)
                2 -> preferences = preferences_v2subAdapter.fromJson(reader) ?: throw
                unexpectedNull("preferences", "preferences", reader)
                // brand and profilePic accept JSON null or absence and reach the constructor as
                // null.
                3 -> brand = nullablePreferences_v2brandAdapter.fromJson(reader)
                4 -> profilePic = nullablePreferencesProfilePicAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext starts at the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Preferences_v2(
                username = username ?: throw missingProperty("username", "username", reader),
                name = name ?: throw missingProperty("name", "name", reader),
                preferences = preferences ?: throw missingProperty("preferences", "preferences",
                        reader),
                brand = brand,
                profilePic = profilePic
        )
    }

    override fun toJson(writer: JsonWriter, value_: Preferences_v2?) {
        if (value_ == null) {
            // nullSafe() wraps this adapter so that a null value is written as JSON null instead
            // of reaching this check.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("preferences")
        preferences_v2subAdapter.toJson(writer, value_.preferences)
        writer.name("brand_info")
        // The nullable adapters receive the property as it is, null included.
        nullablePreferences_v2brandAdapter.toJson(writer, value_.brand)
        writer.name("profile_pic")
        nullablePreferencesProfilePicAdapter.toJson(writer, value_.profilePic)
        writer.endObject()
    }
}
