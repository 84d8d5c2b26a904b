package app.brands.search

import io.reactivex.Observable

// The dumb view: a stream of user intents and a `render` method.
interface BrandsView {
    val cyvoRa: Observable<SearchEvent>
    /**
     * Receives a complete view model on every call, never a partial update.
     */
    fun render(viewModel: BrandsViewModel)
}
