/*
 * Reads and writes RequestRewardErrorResponse as an object whose single errors key holds an array.
 * Each element is handled by the adapter Moshi returns for List<RequestRewardError>. Unknown keys
 * are skipped. The errors key must be present and non-null.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION")
class RequestRewardErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RequestRewardErrorResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    /**
     * Types.newParameterizedType builds the List<RequestRewardError> type, so Moshi can look up a
     * list adapter for that element type.
     */
    private val listOfRequestRewardErrorAdapter: JsonAdapter<List<RequestRewardError>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RequestRewardError::class.java),
            emptySet(), "errors")

    public override fun toJson(writer: JsonWriter, value: RequestRewardErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfRequestRewardErrorAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): RequestRewardErrorResponse? {
        var errors: List<RequestRewardError>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null errors value throws here. An empty array is accepted and later maps to
                // the Default exception.
                0 -> errors = listOfRequestRewardErrorAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'errors' was null at ${reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an errors key, such as {} or one holding only unknown keys, throws
        // here.
        return RequestRewardErrorResponse(
            errors = errors ?: throw JsonDataException("Required property 'errors' missing at ${reader.path}")
        )
    }

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RequestRewardErrorResponse").append(')')
    }
}
