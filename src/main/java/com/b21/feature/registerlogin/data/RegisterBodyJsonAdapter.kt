/*
 * Converts RegisterBody objects to and from JSON objects with Moshi, using the keys "name",
 * "country" and "birth_date" for fullName, countryCode and birthDay. Reading matches each key
 * against a fixed options table by index and hands the value to a shared String or Boolean
 * adapter. It builds the object only after confirming that all ten properties arrived and none was
 * null. Writing emits the same ten keys in the same order, so the options table and the when
 * branches in fromJson must stay aligned.
 */
package com.b21.feature.registerlogin.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Holds no state beyond the options table and two delegate adapters, so one instance can serve
 * repeated reads and writes.
 */
class RegisterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterBody>() {
    /**
     * The order of these names sets the indices 0 to 9 that selectName returns; "gender" is index
     * 4, for example. Reordering the names requires renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
      "email", "name", "gender", "country", "birth_date", "register_secret_token",
      "has_accepted_policies", "has_accepted_marketing")

    /**
     * This one String adapter reads and writes all eight text fields; the "username" argument is
     * only a label passed to Moshi.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasAcceptedPolicies")

    /**
     * Reads one JSON object and fails on the first null value, or on any key that is still absent
     * once the object ends.
     */
    override fun fromJson(reader: JsonReader): RegisterBody {
        reader.beginObject()
        var username: String? = null
        var password: String? = null
        var email: String? = null
        var fullName: String? = null
        var gender: String? = null
        var countryCode: String? = null
        var birthDay: String? = null
        var registerSecretToken: String? = null
        var hasAcceptedPolicies: Boolean? = null
        var hasAcceptedMarketing: Boolean? = null
        // Keys may arrive in any order, and a key that repeats overwrites the value read earlier.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options (index -1) are skipped along with their values, so extra
                    // fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here through unexpectedNull, while an absent key is
                // caught only after endObject. Each call passes the Kotlin property name, then the
                // JSON key.
                0 -> username = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> password = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> email = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                3 -> fullName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("fullName", "name", reader)
                4 -> gender = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("gender", "gender", reader)
                5 -> countryCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("countryCode", "country", reader)
                6 -> birthDay = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("birthDay", "birth_date", reader)
                7 -> registerSecretToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("registerSecretToken", "register_secret_token", reader)
                8 -> hasAcceptedPolicies = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasAcceptedPolicies", "has_accepted_policies", reader)
                9 -> hasAcceptedMarketing = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasAcceptedMarketing", "has_accepted_marketing", reader)
            }
        }
        reader.endObject()
        // The checks run in field order, so if username and email are both missing, only username
        // is reported.
        if (username == null) {
            throw Util.missingProperty("username", "username", reader)
        }
        if (password == null) {
            throw Util.missingProperty("password", "password", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (fullName == null) {
            throw Util.missingProperty("fullName", "name", reader)
        }
        if (gender == null) {
            throw Util.missingProperty("gender", "gender", reader)
        }
        if (countryCode == null) {
            throw Util.missingProperty("countryCode", "country", reader)
        }
        if (birthDay == null) {
            throw Util.missingProperty("birthDay", "birth_date", reader)
        }
        if (registerSecretToken == null) {
            throw Util.missingProperty("registerSecretToken", "register_secret_token", reader)
        }
        if (hasAcceptedPolicies == null) {
            throw Util.missingProperty("hasAcceptedPolicies", "has_accepted_policies", reader)
        }
        // After the check above this copy holds a non-null Boolean, which is passed to the
        // constructor.
        val hasAcceptedPolicies1 = hasAcceptedPolicies
        if (hasAcceptedMarketing == null) {
            throw Util.missingProperty("hasAcceptedMarketing", "has_accepted_marketing", reader)
        }
        val hasAcceptedMarketing1 = hasAcceptedMarketing
        return RegisterBody(username, password, email, fullName, gender, countryCode, birthDay,
          registerSecretToken, hasAcceptedPolicies1, hasAcceptedMarketing1)
    }

    override fun toJson(writer: JsonWriter, value_: RegisterBody?) {
        // Only non-null bodies are written; writing null is left to a wrapping adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Uses the same keys that fromJson reads, so the output parses back into the same ten
        // values.
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        // fullName goes out under "name", which matches options index 3.
        writer.name("name")
        stringAdapter.toJson(writer, value_.fullName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("country")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("birth_date")
        stringAdapter.toJson(writer, value_.birthDay)
        writer.name("register_secret_token")
        stringAdapter.toJson(writer, value_.registerSecretToken)
        writer.name("has_accepted_policies")
        booleanAdapter.toJson(writer, value_.hasAcceptedPolicies)
        writer.name("has_accepted_marketing")
        booleanAdapter.toJson(writer, value_.hasAcceptedMarketing)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity is the exact result length: 21 characters for "GeneratedJsonAdapter(", 12
        // for "RegisterBody" and 1 for ")", giving 34.
        val sb = StringBuilder(34)
        sb.append("GeneratedJsonAdapter(").append("RegisterBody").append(')')
        return sb.toString()
    }
}
