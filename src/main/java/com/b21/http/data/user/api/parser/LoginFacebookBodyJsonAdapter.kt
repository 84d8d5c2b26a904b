/*
 * Converts LoginFacebookBody to and from a one-key JSON object with Moshi. Reading scans every
 * name, keeps the last facebook_access_token value and skips all other keys. It fails if that key
 * is absent or null. Writing emits just that key.
 */
package com.b21.http.data.user.api.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class LoginFacebookBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LoginFacebookBody>()
{
    private val options : JsonReader.Options = JsonReader.Options.of("facebook_access_token"
            )

    private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java
            , emptySet(), "facebookAccessToken")

    public override fun fromJson(reader: JsonReader): LoginFacebookBody {
        reader.beginObject()
        var facebookAccessTokenValue: String? = null
        while(reader.hasNext()) {
            // selectName returns 0 for the single option and -1 for any other name, so no other
            // branch is needed.
            when (reader.selectName(options)) {
                0 ->
                    facebookAccessTokenValue = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("facebookAccessToken", "facebook_access_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoginFacebookBody(
                facebookAccessToken = facebookAccessTokenValue ?: throw
                Util.missingProperty("facebookAccessToken", "facebook_access_token",
                reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: LoginFacebookBody?) {
        // Null is rejected; wrap the adapter with nullSafe() to allow JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("facebook_access_token")
        stringAdapter.toJson(writer, value.facebookAccessToken)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters for the prefix, 17 for the name and 1 for the closing
     * parenthesis gives 39.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LoginFacebookBody").append(')')
    }
}
