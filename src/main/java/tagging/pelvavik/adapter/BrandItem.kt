/*
 * Pairs a brand with a flag saying whether it is selected in the list.
 */
package tagging.pelvavik.adapter

import brand.Brand

data class BrandItem (
        val brand: Brand,
        val selected: Boolean
)
