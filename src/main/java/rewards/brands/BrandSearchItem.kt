/*
 * Models a brand search row, either a header or a brand with an optional commission range.
 */
package rewards.brands

import brand.CommissionRange

sealed class BrandSearchItem {
    abstract val title: String
    data class Header(override val title: String): BrandSearchItem()
    data class Brand(override val title: String, val commissionRange: CommissionRange?): BrandSearchItem()
}
