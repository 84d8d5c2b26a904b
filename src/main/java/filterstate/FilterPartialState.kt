package filterstate

import brands2.CategoryItem
import v4.FilterState

/**
 * One change to the category picker's state, folded into the previous state by reduce.
 */
sealed class FilterPartialState {

    abstract fun reduce(previousState: FilterState): FilterState

    data class Categories(val categories: List<CategoryItem>) : FilterPartialState() {
        override fun reduce(previousState: FilterState) = FilterState(false, false, categories)
    }

    /** No categories came: the picker offers a retry. */
    object Empty : FilterPartialState() {
        override fun reduce(previousState: FilterState) = previousState.copy(isLoading = false, isError = true)
    }

    object Loading : FilterPartialState() {
        override fun reduce(previousState: FilterState) = previousState.copy(isLoading = true, isError = false)
    }
}
