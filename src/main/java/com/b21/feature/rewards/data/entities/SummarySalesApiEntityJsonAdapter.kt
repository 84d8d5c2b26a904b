/*
 * Converts SummarySalesApiEntity to and from JSON, with one Int adapter shared by all three
 * counts. fromJson fills nullable locals as the keys appear in any order and skips unknown keys.
 * It builds the entity only after endObject, when each count must have been seen. toJson writes
 * on_hold, confirmed and returned in that order.
 */
package com.b21.feature.rewards.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SummarySalesApiEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SummarySalesApiEntity>() {
    /**
     * selectName returns 0 for on_hold, 1 for confirmed, 2 for returned and -1 otherwise, so this
     * order must match the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("on_hold",
            "confirmed",
            "returned")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "onHold")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("SummarySalesApiEntity").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SummarySalesApiEntity {
        reader.beginObject()
        var onHold: Int? = null
        var confirmed: Int? = null
        var returned: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any count throws unexpectedNull instead of defaulting to zero.
                0 -> onHold = intAdapter.fromJson(reader) ?: throw unexpectedNull("onHold",
                        "on_hold", reader)
                1 -> confirmed = intAdapter.fromJson(reader) ?: throw unexpectedNull("confirmed",
                        "confirmed", reader)
                2 -> returned = intAdapter.fromJson(reader) ?: throw unexpectedNull("returned",
                        "returned", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"on_hold":2,"confirmed":5}, the check on returned throws missingProperty, so
        // a partial summary never becomes an entity.
        return SummarySalesApiEntity(
            onHold = onHold ?: throw missingProperty("onHold", "on_hold", reader),
            confirmed = confirmed ?: throw missingProperty("confirmed", "confirmed", reader),
            returned = returned ?: throw missingProperty("returned", "returned", reader)
        )
    }

    /**
     * All three keys are always written, so the output can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, entity: SummarySalesApiEntity?) {
        if (entity == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("on_hold")
        intAdapter.toJson(writer, entity.onHold)
        writer.name("confirmed")
        intAdapter.toJson(writer, entity.confirmed)
        writer.name("returned")
        intAdapter.toJson(writer, entity.returned)
        writer.endObject()
    }
}
