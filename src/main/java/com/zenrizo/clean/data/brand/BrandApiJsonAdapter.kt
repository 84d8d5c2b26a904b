/*
 * Reads and writes BrandApi as a JSON object with Moshi. fromJson walks the keys once and hands
 * each value to a delegate adapter for its type. It collects the results in local variables, then
 * checks the required fields and builds the object. toJson writes every property back under its
 * snake_case key in a fixed order. The nested brand_profile and commission_rate objects are
 * handled by their own adapters, taken from the same Moshi instance.
 */
package com.zenrizo.clean.data.brand

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class BrandApiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrandApi>() {
  /**
   * Key order matters: selectName returns the index of the matched key, and the branches in
   * fromJson depend on these positions, for example is_in_catalog is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url",
      "is_marketplace_available", "is_in_catalog", "logo", "brand_profile",
      "are_products_categorized", "commission_rate")

  /**
   * Each value type has one delegate that several fields share. This one serves id and name, which
   * may not be null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.java, emptySet(), "isMarketplaceAvailable")

  private val nullableBrandProfileAdapter: JsonAdapter<BrandApi.BrandProfile?> =
      moshi.adapter(BrandApi.BrandProfile::class.java, emptySet(), "brandProfile")

  private val nullableCommissionRangeApiAdapter: JsonAdapter<CommissionRangeApi?> =
      moshi.adapter(CommissionRangeApi::class.java, emptySet(), "commissionRange")


  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("BrandApi").append(')')
  }

  override fun fromJson(reader: JsonReader): BrandApi {
    reader.beginObject()
    var id: String? = null
    var name: String? = null
    var url: String? = null
    var isMarketplaceAvailable: Boolean? = null
    var isInCatalog: Boolean? = null
    var logo: String? = null
    var brandProfile: BrandApi.BrandProfile? = null
    var areProductsCategorized: Boolean? = null
    var commissionRange: CommissionRangeApi? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. Keys not in options return -1 and are skipped
      // together with their value, so parsing goes on.
      when (reader.selectName(options)) {
        // An explicit JSON null for id or name fails at once, while a null for any optional field
        // is kept as null.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> isMarketplaceAvailable = nullableBooleanAdapter.fromJson(reader)
        4 -> isInCatalog = nullableBooleanAdapter.fromJson(reader)
        5 -> logo = nullableStringAdapter.fromJson(reader)
        6 -> brandProfile = nullableBrandProfileAdapter.fromJson(reader)
        7 -> areProductsCategorized = nullableBooleanAdapter.fromJson(reader)
        8 -> commissionRange = nullableCommissionRangeApiAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandApi(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url,
        isMarketplaceAvailable = isMarketplaceAvailable,
        isInCatalog = isInCatalog,
        logo = logo,
        brandProfile = brandProfile,
        areProductsCategorized = areProductsCategorized,
        commissionRange = commissionRange
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrandApi?) {
    // Null is rejected rather than written; callers that need to write null wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("is_marketplace_available")
    nullableBooleanAdapter.toJson(writer, value_.isMarketplaceAvailable)
    writer.name("is_in_catalog")
    nullableBooleanAdapter.toJson(writer, value_.isInCatalog)
    writer.name("logo")
    nullableStringAdapter.toJson(writer, value_.logo)
    writer.name("brand_profile")
    nullableBrandProfileAdapter.toJson(writer, value_.brandProfile)
    writer.name("are_products_categorized")
    nullableBooleanAdapter.toJson(writer, value_.areProductsCategorized)
    writer.name("commission_rate")
    nullableCommissionRangeApiAdapter.toJson(writer, value_.commissionRange)
    writer.endObject()
  }
}
