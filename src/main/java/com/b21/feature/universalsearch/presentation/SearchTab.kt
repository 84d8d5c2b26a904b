package com.b21.feature.universalsearch.presentation

/**
 * The result tabs of the universal search.
 */
enum class SearchTab {
    TOP,
    BRANDS,
    PEOPLE,
    HASHTAGS
}
