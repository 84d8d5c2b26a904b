/*
 * Converts the product JSON object to and from ProductApi using Moshi. Each JSON key's position in
 * the options list is the index that selectName returns, and the when branches in fromJson
 * dispatch on those indices. Each value is handed to a per-type adapter that is built once in the
 * constructor. Reading collects values into nullable locals and then checks the required ones
 * before building the object; writing emits every key in a fixed order. Several adapters are
 * shared by keys of the same type, so changing one affects every key that uses it.
 */
package com.zenrizo.clean.data.product

import com.squareup.moshi.internal.Util
import com.zenrizo.clean.data.base.ImageV3
import com.zenrizo.clean.data.brand.BrandApi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProductApiJsonAdapter(moshi: Moshi) : JsonAdapter<ProductApi>() {
    /**
     * The order here is the contract with fromJson: index 0 is "id", 4 is "price" and 12 is
     * "wishlist_count". Inserting or reordering a name without renumbering the when branches sends
     * values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of("id", "name", "description", "images", "price",
            "original_price", "is_offline", "is_shoppable", "url", "combine_count", "brand",
            "is_wishlisted_by_me", "wishlist_count")

    /**
     * The third argument is only the property name Moshi uses in error messages; it does not limit
     * which key the adapter reads.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "name")

    /**
     * Shared by "description" and "url", both of which are optional and may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "description")

    private val listOfImageV3Adapter: JsonAdapter<List<ImageV3>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageV3::class.java),
        kotlin.collections.emptySet(), "images")

    /**
     * Shared by "price" and "original_price", both of which are required and non-null.
     */
    private val priceV2Adapter: JsonAdapter<PriceV2> = moshi.adapter(PriceV2::class.java,
        kotlin.collections.emptySet(), "price")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "offline")

    /**
     * Shared by "is_shoppable" and "is_wishlisted_by_me"; javaObjectType lets it carry a JSON
     * null, unlike booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        kotlin.collections.emptySet(), "shoppable")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, kotlin.collections.emptySet(),
        "combineCount")

    private val brandApiAdapter: JsonAdapter<BrandApi> = moshi.adapter(BrandApi::class.java,
        kotlin.collections.emptySet(), "brand")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        kotlin.collections.emptySet(), "wishlistCount")

    /**
     * The 32 is only the builder's starting capacity; a longer text would still fit.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ProductApi").append(')') }

    override fun fromJson(reader: JsonReader): ProductApi {
        reader.beginObject()
        // Every field starts as null, so after the loop null means the key was absent, whether or
        // not the field is optional.
        var id: Long? = null
        var name: String? = null
        var description: String? = null
        var images: List<ImageV3>? = null
        var price: PriceV2? = null
        var originalPrice: PriceV2? = null
        var offline: Boolean? = null
        var shoppable: Boolean? = null
        var url: String? = null
        var combineCount: Int? = null
        var brand: BrandApi? = null
        var isWishlistedByMe: Boolean? = null
        var wishlistCount: Int? = null
        // Keys may arrive in any order, and a repeated key overwrites the earlier value, so the
        // last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // A key that is present with a JSON null is rejected here through
                    // unexpectedNull, which names both the Kotlin property and the JSON key; the
                    // same pattern guards every required field.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                // Optional: a JSON null and an absent key both leave description null.
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> {
                    images = listOfImageV3Adapter.fromJson(reader)
                    if (images == null) {
                        throw Util.unexpectedNull("images", "images", reader)
                    }
                }
                4 -> {
                    price = priceV2Adapter.fromJson(reader)
                    if (price == null) {
                        throw Util.unexpectedNull("price", "price", reader)
                    }
                }
                5 -> {
                    originalPrice = priceV2Adapter.fromJson(reader)
                    if (originalPrice == null) {
                        throw Util.unexpectedNull("originalPrice",
                            "original_price", reader)
                    }
                }
                // The JSON key is "is_offline" but the property and error name is "offline", so
                // both strings appear in the error.
                6 -> {
                    offline = booleanAdapter.fromJson(reader)
                    if (offline == null) {
                        throw Util.unexpectedNull("offline", "is_offline", reader)
                    }
                }
                7 -> shoppable = nullableBooleanAdapter.fromJson(reader)
                8 -> url = nullableStringAdapter.fromJson(reader)
                9 -> {
                    combineCount = intAdapter.fromJson(reader)
                    if (combineCount == null) {
                        throw Util.unexpectedNull("combineCount",
                            "combine_count", reader)
                    }
                }
                10 -> {
                    brand = brandApiAdapter.fromJson(reader)
                    if (brand == null) {
                        throw Util.unexpectedNull("brand", "brand", reader)
                    }
                }
                // Read into isWishlistedByMe but passed to the constructor as isWishlisted.
                11 -> isWishlistedByMe = nullableBooleanAdapter.fromJson(reader)
                12 -> wishlistCount = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked in this order and only the first missing one is reported.
        // For example, {"id":1,"name":"a"} fails on "images" even though price, brand and others
        // are also absent. The optional description, shoppable, url, isWishlistedByMe and
        // wishlistCount may stay null.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        } else if (images == null) {
            throw Util.missingProperty("images", "images", reader)
        } else if (price == null) {
            throw Util.missingProperty("price", "price", reader)
        } else if (originalPrice == null) {
            throw Util.missingProperty("originalPrice",
                "original_price", reader)
        } else if (offline == null) {
            throw Util.missingProperty("offline", "is_offline", reader)
        } else if (combineCount == null) {
            throw Util.missingProperty("combineCount",
                "combine_count", reader)
        } else if (brand == null) {
            throw Util.missingProperty("brand", "brand", reader)
        } else {
            // Reaching this branch means every required local passed its check, so smart casts let
            // them be passed as non-null.
            return ProductApi(
                id = id,
                name = name,
                description = description,
                images = images,
                price = price,
                originalPrice = originalPrice,
                offline = offline,
                shoppable = shoppable,
                url = url,
                combineCount = combineCount,
                brand = brand,
                isWishlisted = isWishlistedByMe,
                wishlistCount = wishlistCount
            )
        }
    }

    /**
     * Writes all thirteen keys in the same order as the options list, renaming properties back to
     * their JSON keys, such as originalPrice to original_price and isWishlisted to
     * is_wishlisted_by_me. Null optional values go through the nullable adapters, and whether they
     * appear as null entries or are dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ProductApi?) {
        // A null ProductApi is refused outright; callers that need null output must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("id")
            longAdapter.toJson(writer, value_.id)
            writer.name("name")
            stringAdapter.toJson(writer, value_.name)
            writer.name("description")
            nullableStringAdapter.toJson(writer, value_.description)
            writer.name("images")
            listOfImageV3Adapter.toJson(writer, value_.images)
            writer.name("price")
            priceV2Adapter.toJson(writer, value_.price)
            writer.name("original_price")
            priceV2Adapter.toJson(writer, value_.originalPrice)
            writer.name("is_offline")
            booleanAdapter.toJson(writer, value_.offline)
            writer.name("is_shoppable")
            nullableBooleanAdapter.toJson(writer, value_.shoppable)
            writer.name("url")
            nullableStringAdapter.toJson(writer, value_.url)
            writer.name("combine_count")
            intAdapter.toJson(writer, value_.combineCount)
            writer.name("brand")
            brandApiAdapter.toJson(writer, value_.brand)
            writer.name("is_wishlisted_by_me")
            nullableBooleanAdapter.toJson(writer, value_.isWishlisted)
            writer.name("wishlist_count")
            nullableIntAdapter.toJson(writer, value_.wishlistCount)
            writer.endObject()
        }
    }
}
