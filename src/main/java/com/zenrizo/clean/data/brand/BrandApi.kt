package com.zenrizo.clean.data.brand

import brand.Brand
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandApi(
        val id: String,
        val name: String,
        val url: String?,
        @Json(name = "is_marketplace_available") val isMarketplaceAvailable: Boolean?,
        @Json(name = "is_in_catalog") val isInCatalog: Boolean?,
        val logo: String?,
        @Json(name = "brand_profile") val brandProfile: BrandProfile?,
        @Json(name = "are_products_categorized") val areProductsCategorized: Boolean?,
        @Json(name = "commission_rate") val commissionRange: CommissionRangeApi?) : ToDomain<Brand> {

    override fun toDomain(): Brand = Brand(id, name, url?.replace("http://", "https://")?.replace("http%3A%2F%2F", "https%3A%2F%2F"), isInCatalog ?: false, logo,
            brandProfile?.username, areProductsCategorized ?: false, commissionRange?.toDomain())

    @JsonClass(generateAdapter = true)
    data class BrandProfile(val username: String)
}
