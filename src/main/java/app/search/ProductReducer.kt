/*
 * Computes the next ProductState from the current state and one effect. Each case copies the state
 * and changes only the fields that effect governs.
 */
package app.search

import app.model.Page

class ProductReducer : (ProductState, ProductEffect) -> ProductState {

    override fun invoke(state: ProductState, effect: ProductEffect): ProductState {
        return when (effect) {
            is ProductEffect.UpdatedData -> {
                // A successful page replaces the previous one entirely, clears both flags and
                // records the user status that arrived with it.
                state.copy(
                        productsPage = effect.productsPage,
                        isError = false,
                        isLoading = false,
                        userStatus = effect.userStatus)
            }
            is ProductEffect.LoadingWithQuery -> state.copy(
                    isLoading = true,
                    query = effect.query,
                    isSearchWebButtonEnabled = false)

            // An error clears the page to one with null links, so a following Scroll finds no next
            // URL and triggers nothing.
            ProductEffect.ErrorLoadingData -> state.copy(
                    isError = true,
                    isLoading = false,
                    productsPage = Page(emptyList(), null, null))

            // This only switches the button on; LoadingWithQuery is the effect that switches it
            // back off.
            ProductEffect.ShowSearchWebButton -> state.copy(isSearchWebButtonEnabled = true)

            // An empty result also clears the page, but it enables the web search button at once
            // instead of waiting for the user to scroll past position 20.
            ProductEffect.NoResults -> state.copy(isLoading = false,
                    isError = false,
                    productsPage = Page(emptyList(), null, null),
                    isSearchWebButtonEnabled = true)
        }
    }
}
