package v4

import brands2.CategoryItem

/**
 * What the category picker shows: the spinner while loading, the retry button on error, else the
 * categories.
 */
data class FilterState(val isLoading: Boolean, val isError: Boolean, val categories: List<CategoryItem>)
