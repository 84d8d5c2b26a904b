/*
 * Moshi adapter that reads and writes InAppNotificationPostApi as a JSON object keyed "id",
 * "owner" and "image". fromJson matches each name by its index in options and skips unknown keys.
 * It requires id and image to be present and non-null but accepts a null or absent owner. toJson
 * always writes all three keys and rejects a null value.
 */
package com.zenrizo.clean.data.inappnotification

import com.zenrizo.clean.data.pushnotification.FromUser
import com.zenrizo.clean.data.pushnotification.PushImage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InAppNotificationPostApiJsonAdapter(moshi: Moshi) :
        JsonAdapter<InAppNotificationPostApi>() {

    /**
     * The order of these names fixes the indexes 0, 1 and 2 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "owner", "image")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "id")
    private val nullableFromUserAdapter: JsonAdapter<FromUser?> =
            moshi.adapter<FromUser>(FromUser::class.java, emptySet(), "fromUser")
    private val pushImageAdapter: JsonAdapter<PushImage> =
            moshi.adapter<PushImage>(PushImage::class.java, emptySet(), "image")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("InAppNotificationPostApi").append(')')
    }

    override fun fromJson(reader: JsonReader): InAppNotificationPostApi {
        var id: String? = null
        var fromUser: FromUser? = null
        var image: PushImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // If owner is explicitly null or missing, fromUser stays null.
                1 -> fromUser = nullableFromUserAdapter.fromJson(reader)
                2 -> image = pushImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image",
                        "image", reader)
                -1 -> {
                    /*
                     * Unknown name, skip it.
                     */
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit null for id or image has already thrown unexpectedNull inside the loop; a
        // key that never appeared throws missingProperty here.
        return InAppNotificationPostApi(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            fromUser = fromUser
        )
    }

    override fun toJson(writer: JsonWriter, value: InAppNotificationPostApi?) {
        if (value == null) {
            // Null values are rejected, so callers that need null must wrap the adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        // fromUser is written under "owner", which matches the key fromJson reads.
        writer.name("owner")
        nullableFromUserAdapter.toJson(writer, value.fromUser)
        writer.name("image")
        pushImageAdapter.toJson(writer, value.image)
        writer.endObject()
    }
}
