/*
 * Holds the matched categories and brands for one query; categoryItems and brandItems return the
 * same lists as categories and brands.
 */
package com.b21.feature.filterpostsections.presentation

import brands2.SelectableItem

data class SearchResult(
        val categories: List<SelectableItem>,
        val brands: List<SelectableItem>,
        val query: String)
{
    val categoryItems: List<SelectableItem>
        get() = categories

    val brandItems: List<SelectableItem>
        get() = brands
}
