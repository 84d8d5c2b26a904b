package catalog

import brand.CommissionRange

/**
 * A brand as the catalog lists it; app.extensions.toModel turns it into a brand.Brand.
 */
data class Brand(
    val id: String,
    val name: String,
    val logo_url: String?,
    val inCatalog: Boolean,
    val category: String?,
    val areProductsCategorized: Boolean,
    val category_percentages: CommissionRange?
)
