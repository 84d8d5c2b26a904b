/*
 * Reads a JSON object with an "id" string and an "image" object into a
 * FcmNotificationMapper.PushNotificationPost, and writes one back out. The nested image is handed
 * to the PushImage adapter that Moshi supplies when this adapter is built. Keys may come in any
 * order, and unknown keys are skipped. An explicit null or a missing key for either field throws
 * instead of producing a post.
 */
package com.zenrizo.clean.data.pushnotification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class FcmNotificationMapper_PushNotificationPostJsonAdapter(moshi: Moshi) : JsonAdapter<FcmNotificationMapper.PushNotificationPost>() {
    /**
     * The index of each name here is the branch number in fromJson: 0 is "id" and 1 is "image", so
     * both lists must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val pushImageAdapter: JsonAdapter<PushImage> = moshi.adapter(PushImage::class.java, emptySet(), "image")
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(")
        append("FcmNotificationMapper.PushNotificationPost")

        append(')')
    }

    override fun fromJson(reader: JsonReader): FcmNotificationMapper.PushNotificationPost {
        var id: String? = null
        var image: PushImage? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so extra fields such as
            // {"id":"5","image":{...},"extra":1} are dropped rather than failing.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> image = pushImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so a document missing both keys reports "id" first.
        return FcmNotificationMapper.PushNotificationPost(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FcmNotificationMapper.PushNotificationPost?) {
        // Refuses null outright; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image")
        pushImageAdapter.toJson(writer, value.image)
        writer.endObject()
    }

}
