/*
 * Events from the category picker: a retry request, or one chosen category.
 */
package com.zenrizo.clean.presentation.tagging

import brands2.CategoryItem

sealed class CategoryEvent {
    object Retry : CategoryEvent()
    data class CategorySelected(val categoryItem: CategoryItem) : CategoryEvent()
}
