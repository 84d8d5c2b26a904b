package state

import app.product.search.Product
import app.profiles.ContestType
import brand.Brand
import v4.SelectProductViewState

/**
 * One change to the tagging start screen's state, applied to the previous state.
 */
sealed class PartialState {

    abstract fun applyTo(state: SelectProductViewState): SelectProductViewState

    /** Loading starts: the lists stay hidden until Loaded. */
    object Initial : PartialState() {
        override fun applyTo(state: SelectProductViewState) = state.copy(isLoading = true)
    }

    data class Loaded(
        val brands: List<Brand>,
        val items: List<Product>,
        val contestType: ContestType
    ) : PartialState() {
        override fun applyTo(state: SelectProductViewState) =
            state.copy(isLoading = false, brands = brands, items = items, contestType = contestType)
    }
}
