/*
 * Converts FacebookRegistrationBody to and from JSON using Moshi's streaming reader and writer.
 * Both directions share one String adapter and one Boolean adapter, both taken from the Moshi
 * instance at construction. The key list in options fixes the index that each name is matched to.
 * Reading fills six nullable locals as keys arrive in any order, then builds the object only if
 * all six were seen. Writing emits the keys in a fixed order.
 */
package com.b21.feature.registerlogin.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FacebookRegistrationBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<FacebookRegistrationBody>() {
    /**
     * This index order must match the when branches in fromJson: selectName returns 0 for
     * facebook_access_token through 5 for has_accepted_marketing, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("facebook_access_token", "username", "birth_date", "country",
                "has_accepted_policies", "has_accepted_marketing")
    /**
     * The last argument is only a field name used in Moshi's error messages; this one String
     * adapter serves all four text fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "facebookAccessToken")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "hasAcceptedPolicies")

    override fun fromJson(reader: JsonReader): FacebookRegistrationBody {
        // The locals start as null so that a missing key can be told apart from a present one. A
        // JSON null for any key throws at once through unexpectedNull, while an absent key throws
        // missingProperty only after the object ends.
        var facebookAccessToken: String? = null
        var username: String? = null
        var birthDay: String? = null
        var country: String? = null
        var hasAcceptedPolicies: Boolean? = null
        var hasAcceptedMarketing: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> 	facebookAccessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facebookAccessToken", "facebook_access_token", reader)
                1 -> 	username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                2 -> 	birthDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthDay", "birth_date", reader)
                3 -> 	country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                4 -> 	hasAcceptedPolicies = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAcceptedPolicies", "has_accepted_policies", reader)
                5 -> 	hasAcceptedMarketing = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasAcceptedMarketing", "has_accepted_marketing", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unknown name and its whole value, nested objects included, are both
                    // consumed so the reader stays lined up on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object holding every key except facebook_access_token fails the first
        // check and throws missingProperty naming facebookAccessToken and facebook_access_token.
        return FacebookRegistrationBody(
                facebookAccessToken = facebookAccessToken ?: throw Util.missingProperty("facebookAccessToken", "facebook_access_token", reader),
                username = username ?: throw Util.missingProperty("username", "username", reader),
                birthDay = birthDay ?: throw Util.missingProperty("birthDay", "birth_date", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                hasAcceptedPolicies = hasAcceptedPolicies ?: throw Util.missingProperty("hasAcceptedPolicies", "has_accepted_policies", reader),
                hasAcceptedMarketing = hasAcceptedMarketing ?: throw Util.missingProperty("hasAcceptedMarketing", "has_accepted_marketing", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FacebookRegistrationBody?) {
        if (value == null) {
            // There is no branch for null, so a null value throws instead of writing a JSON null
            // literal.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facebook_access_token")
        stringAdapter.toJson(writer, value.facebookAccessToken)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("birth_date")
        stringAdapter.toJson(writer, value.birthDay)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("has_accepted_policies")
        booleanAdapter.toJson(writer, value.hasAcceptedPolicies)
        writer.name("has_accepted_marketing")
        booleanAdapter.toJson(writer, value.hasAcceptedMarketing)
        writer.endObject()
    }

    /**
     * The capacity of 46 is the exact label length: 21 characters for the prefix with its opening
     * parenthesis, 24 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FacebookRegistrationBody").append(')')
    }
}
