/*
 * Immutable filter set for a product search, in which every criterion is optional.
 */
package app.product.search

import app.profiles.AgeRange

/**
 * Every field defaults to null, so callers name only the filters they set; prices stay strings,
 * and copy() derives a changed query.
 */
data class SearchProduct(
        val ageGroup: AgeRange? = null,
        val genderId: String? = null,
        val countryCode: String? = null,
        val brandName: String? = null,
        val categoryId: String? = null,
        val priceMin: String? = null,
        val priceMax: String? = null,
        val query: String? = null,
        val isShopInAppEnable: Boolean? = null,
        val sort: String? = null,
        val topBrands: Boolean? = null,
        val minDiscountPercentage: Int? = null,
        val brandId: String? = null,
        val offline: Boolean? = null,
        val createdAfter: String? = null
)
