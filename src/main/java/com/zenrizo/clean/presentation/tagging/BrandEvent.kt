/*
 * Sealed set of events for picking a brand: two carry a Brand, and two are payload-free
 * singletons.
 */
package com.zenrizo.clean.presentation.tagging

import brand.Brand

sealed class BrandEvent {

    data class BrandSelected(val brandSelected: Brand) : BrandEvent()
    object BrandUnselected : BrandEvent()
    object BrandReset : BrandEvent()
    data class TagDone(val brand: Brand) : BrandEvent()
}
