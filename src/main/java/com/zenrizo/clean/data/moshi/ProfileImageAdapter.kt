/*
 * Reads a profile image field that may arrive either as a bare string or as an object of size
 * keys. A string yields no image, and an object yields an ImageV2 built from its small, medium and
 * large strings. Moshi uses this only where ProfileImageQualifier marks the type.
 */
package com.zenrizo.clean.data.moshi

import com.zenrizo.clean.data.base.ImageV2
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class ProfileImageAdapter {
    @ProfileImageQualifier
    @FromJson
    fun fromJson(reader: JsonReader): ImageV2? =
        if (reader.peek() == JsonReader.Token.STRING) {
            // A plain string value is consumed and yields no image.
            reader.nextString()
            null
        } else {
            // Sizes missing from the object stay as empty strings, never null.
            var small = ""
            var medium = ""
            var large = ""

            reader.beginObject()
            while (reader.hasNext()) {
                // Unrecognised keys have their values skipped so the loop stays aligned on the
                // next name.
                when (reader.nextName()) {
                    "small" -> small = reader.nextString()
                    "medium" -> medium = reader.nextString()
                    "large" -> large = reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            ImageV2(small, medium, large)
        }


    /**
     * Writes the image's toString as one JSON string, not as an object of sizes.
     */
    @ToJson
    fun toJson(@ProfileImageQualifier value: ImageV2) = value.toString()
}
