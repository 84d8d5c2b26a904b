package com.zenrizo.clean.presentation.tagging.pelvavik

import brand.Brand

/**
 * What the user does on the brand search screen: picks a found brand, adds the typed name as a
 * brand of their own, or types a new query.
 */
sealed class PelvaVikEvent {
    data class BrandClicked(val brand: Brand) : PelvaVikEvent()
    data class CustomBrand(val name: String) : PelvaVikEvent()
    data class NewQuery(val query: String) : PelvaVikEvent()
}
