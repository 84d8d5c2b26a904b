package app.brands.search

import io.reactivex.Observable as p_2

// The dumb view: a stream of user intents and a `render` method.
interface BrandsView {
    val cyvoRa: p_2<SearchEvent>
    /**
     * Receives a complete view model on every call, never a partial update.
     */
    fun render(viewModel: BrandsViewModel)
}
