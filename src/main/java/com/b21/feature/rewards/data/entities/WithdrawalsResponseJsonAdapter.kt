/*
 * Converts the paged withdrawals response between JSON and WithdrawalsResponse. The results array
 * is delegated to whatever adapter Moshi supplies for List<WithdrawalApiEntity>, and next is read
 * as an optional string. fromJson matches keys by their index in options and skips unknown ones.
 * It requires results to be present and non-null. toJson writes both keys in the same order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class WithdrawalsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WithdrawalsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("results",
            "next")

    /**
     * The element type is wrapped with Types.newParameterizedType, so Moshi resolves an adapter
     * for a list of WithdrawalApiEntity rather than a raw List.
     */
    private val listOfWithdrawalApiEntityAdapter: JsonAdapter<List<WithdrawalApiEntity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WithdrawalApiEntity::class.java), emptySet(), "results")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "next")

    override fun toString(): String = "GeneratedJsonAdapter(WithdrawalsResponse)"

    override fun fromJson(reader: JsonReader): WithdrawalsResponse {
        reader.beginObject()
        var results: List<WithdrawalApiEntity>? = null
        var next: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If results is JSON null, this throws here; if the key is absent, missingProperty
                // is thrown when the response is built below.
                0 -> results = listOfWithdrawalApiEntityAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("results",
                        "results", reader
                    )
                // next stays null both when it is absent and when it is explicitly null, so
                // callers cannot tell the two cases apart.
                1 -> next = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return WithdrawalsResponse(
            results = results ?: throw Util.missingProperty("results",
                "results", reader
            ),
            next = next
        )
    }

    override fun toJson(writer: JsonWriter, value_: WithdrawalsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in " +
                    ".nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfWithdrawalApiEntityAdapter.toJson(writer, value_.results)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value_.next)
        writer.endObject()
    }
}
