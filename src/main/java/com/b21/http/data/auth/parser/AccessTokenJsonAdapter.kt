/*
 * Converts AccessToken to and from a JSON object with Moshi, using one shared String adapter for
 * both fields. Reading matches each name against a prebuilt options table, keeps the last value
 * seen for a repeated key and skips unknown keys. Both tokens must be present and non-null.
 * Writing emits both keys in a fixed order.
 */
package com.b21.http.data.auth.parser

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class AccessTokenJsonAdapter(
        moshi: Moshi
) : JsonAdapter<AccessToken>()
{
    /**
     * The index order here must match the when branches in fromJson: 0 is access_token and 1 is
     * refresh_token.
     */
    private val options : JsonReader.Options = JsonReader.Options.of("access_token"
            , "refresh_token"
            )

    private val stringAdapter : JsonAdapter<String> = moshi.adapter<String>(String::class.java
            , emptySet(), "accessToken")

    public override fun fromJson(reader: JsonReader): AccessToken {
        reader.beginObject()
        var accessTokenValue: String? = null
        var refreshTokenValue: String? = null
        while(reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a known key fails at once instead of leaving the field unset.
                0 ->
                    accessTokenValue = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("accessToken", "access_token", reader)
                1 ->
                    refreshTokenValue = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("refreshToken", "refresh_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after the whole object is consumed, so an object holding
        // only access_token fails on refresh_token.
        return AccessToken(
                accessToken = accessTokenValue ?: throw
                Util.missingProperty("accessToken", "access_token", reader),
                refreshToken = refreshTokenValue ?: throw
                Util.missingProperty("refreshToken", "refresh_token", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value: AccessToken?) {
        // Null is rejected rather than written as JSON null; callers that need null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.endObject()
    }

    /**
     * The capacity is exact: 21 characters for the prefix, 11 for the name and 1 for the closing
     * parenthesis gives 33.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AccessToken").append(')')
    }
}
