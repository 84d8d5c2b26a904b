/*
 * Holds the optional criteria for a brand search. Every field defaults to null, so BrandFilter()
 * sets no criterion.
 */
package brand.filter

import app.profiles.AgeRange

data class BrandFilter(
    val query: String? = null,
    val ageGroup: AgeRange? = null,
    val genderId: String? = null,
    val countryCode: String? = null,
    val itemsSection: Boolean? = null,
    val topBrands: Boolean? = null,
    val hasCommission: Boolean? = null,
    val sortBy: BrandSortOrder? = null
)
