/*
 * Reads and writes Tag_v4 as a JSON object with Moshi's streaming JsonReader and JsonWriter. The
 * delegate adapters for each field type are built once from the Moshi instance and shared by
 * fromJson and toJson. fromJson gathers each field into a nullable local and, once the object
 * ends, checks that every required field was seen before it builds Tag_v4. toJson writes all nine
 * fields in one fixed order. The order of names in options sets the indices that fromJson switches
 * on, so the two must change together.
 */
package com.zenrizo.clean.data.post

import com.zenrizo.clean.data.base.ColorV3
import com.zenrizo.clean.data.product.ProductApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class Tag_v4JsonAdapter(moshi: Moshi) : JsonAdapter<Tag_v4>() {
    /**
     * A name's position in this list is what selectName returns: "id" gives 0 and "superlink"
     * gives 8. Any name not in the list gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "coordinate_x",
            "coordinate_y", "custom_info", "color", "product", "saved_count", "saved_by_me",
            "superlink")

    /**
     * One instance serves both id and custom_info, since both are non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi
            .adapter(String::class.java, emptySet(), "id")

    /**
     * One instance serves both coordinate_x and coordinate_y.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi
            .adapter(Float::class.java, emptySet(), "x")

    private val colorV3Adapter: JsonAdapter<ColorV3> = moshi
            .adapter(ColorV3::class.java, emptySet(), "color")

    private val productApiAdapter: JsonAdapter<ProductApi> = moshi
            .adapter(ProductApi::class.java, emptySet(), "product")

    private val longAdapter: JsonAdapter<Long> = moshi
            .adapter(Long::class.java, emptySet(), "savedCount")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi
            .adapter(Boolean::class.java, emptySet(), "savedByMe")

    /**
     * This adapter is kept apart from stringAdapter because superlink may be null. fromJson stores
     * a JSON null for it as is and does not throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "superlinkLongUrl")

    override fun toString(): String = "GeneratedJsonAdapter(Tag_v4)"

    /**
     * Fields may come in any order, and names not in options are skipped. A required field given
     * as an explicit JSON null throws at once through unexpectedNull. A required field that never
     * appears throws missingProperty after the object is closed. If a name appears twice, the
     * later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): Tag_v4 {
        var id: String? = null
        var x: Float? = null
        var y: Float? = null
        var customInfo: String? = null
        var color: ColorV3? = null
        var product: ProductApi? = null
        var savedCount: Long? = null
        var savedByMe: Boolean? = null
        var superlinkLongUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id",
                                "id", reader)
                    }
                }
                1 -> {
                    x = floatAdapter.fromJson(reader)
                    if (x == null) {
                        throw Util.unexpectedNull("x",
                                "coordinate_x", reader)
                    }
                }
                2 -> {
                    y = floatAdapter.fromJson(reader)
                    if (y == null) {
                        throw Util.unexpectedNull("y",
                                "coordinate_y", reader)
                    }
                }
                3 -> {
                    customInfo = stringAdapter.fromJson(reader)
                    if (customInfo == null) {
                        throw Util.unexpectedNull("customInfo",
                                "custom_info", reader)
                    }
                }
                4 -> {
                    color = colorV3Adapter.fromJson(reader)
                    if (color == null) {
                        throw Util.unexpectedNull("color",
                                "color", reader)
                    }
                }
                5 -> {
                    product = productApiAdapter.fromJson(reader)
                    if (product == null) {
                        throw Util.unexpectedNull("product",
                                "product", reader)
                    }
                }
                6 -> {
                    savedCount = longAdapter.fromJson(reader)
                    if (savedCount == null) {
                        throw Util.unexpectedNull("savedCount",
                                "saved_count", reader)
                    }
                }
                7 -> {
                    savedByMe = booleanAdapter.fromJson(reader)
                    if (savedByMe == null) {
                        throw Util.unexpectedNull("savedByMe",
                                "saved_by_me", reader)
                    }
                }
                // superlink has neither a null check nor a missing check, so an absent key and a
                // JSON null both leave superlinkLongUrl null.
                8 -> superlinkLongUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes a nested object or array, which leaves the reader on
                    // the next name or on the end of the object.
                    reader.skipValue()
                }
            }
        }
        // Presence of the required fields is only known after the whole object has been read, so
        // their checks come after endObject. For example, {"id":"a"} passes the loop and then
        // fails here on coordinate_x.
        reader.endObject()

        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (x == null) {
            throw Util.missingProperty("x", "coordinate_x", reader)
        }
        if (y == null) {
            throw Util.missingProperty("y", "coordinate_y", reader)
        }
        if (customInfo == null) {
            throw Util.missingProperty("customInfo", "custom_info", reader)
        }
        if (color == null) {
            throw Util.missingProperty("color", "color", reader)
        }
        if (product == null) {
            throw Util.missingProperty("product", "product", reader)
        }
        if (savedCount == null) {
            throw Util.missingProperty("savedCount", "saved_count", reader)
        }
        if (savedByMe == null) {
            throw Util.missingProperty("savedByMe", "saved_by_me", reader)
        }
        // The checks above smart-cast every required local to non-null, so no further null
        // handling is needed here.
        return Tag_v4(
                id = id,
                x = x,
                y = y,
                customInfo = customInfo,
                color = color,
                product = product,
                savedCount = savedCount,
                savedByMe = savedByMe,
                superlinkLongUrl = superlinkLongUrl)
    }

    /**
     * value_ is nullable only to match the JsonAdapter signature; a null value throws instead of
     * writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Tag_v4?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as options, and each uses its JSON name rather than
        // the Kotlin property name.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("coordinate_x")
        floatAdapter.toJson(writer, value_.x)
        writer.name("coordinate_y")
        floatAdapter.toJson(writer, value_.y)
        writer.name("custom_info")
        stringAdapter.toJson(writer, value_.customInfo)
        writer.name("color")
        colorV3Adapter.toJson(writer, value_.color)
        writer.name("product")
        productApiAdapter.toJson(writer, value_.product)
        writer.name("saved_count")
        longAdapter.toJson(writer, value_.savedCount)
        writer.name("saved_by_me")
        booleanAdapter.toJson(writer, value_.savedByMe)
        writer.name("superlink")
        // When superlinkLongUrl is null, the writer's serializeNulls setting decides whether
        // "superlink": null is written or the key is dropped.
        nullableStringAdapter.toJson(writer, value_.superlinkLongUrl)
        writer.endObject()
    }
}
