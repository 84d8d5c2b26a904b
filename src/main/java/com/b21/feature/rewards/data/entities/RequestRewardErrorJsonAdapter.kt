/*
 * Converts RequestRewardError to and from a JSON object with code and message keys, using an Int
 * adapter and a String adapter obtained from Moshi when this adapter is built. Reading accepts the
 * keys in any order and skips unknown ones. It throws JsonDataException if either field is null or
 * absent.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class RequestRewardErrorJsonAdapter(moshi: Moshi) : JsonAdapter<RequestRewardError>() {
    /**
     * Index 0 is code and 1 is message, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "message")

    public override fun toJson(writer: JsonWriter, value: RequestRewardError?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Fields are always written in the order code, then message.
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RequestRewardError? {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value, and a JSON null fails at once.
                0 -> code = intAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'code' was null at ${reader.path}")
                1 -> message = stringAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'message' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"code": 100, "detail": "x"} skips "detail" and leaves message unset, so this
        // throws naming message.
        return RequestRewardError(
            code = code ?: throw JsonDataException("Required property 'code' missing at ${reader.path}"),
            message = message ?: throw JsonDataException("Required property 'message' missing at ${reader.path}")
        )
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("RequestRewardError").append(')')
    }
}
