/*
 * Contract for an item-tagging view. It exposes user input as the TaggingEvent stream cyvoRa and
 * renders a ProductState, errors, a tagging result and a product's brand state with a doubleTap
 * flag.
 */
package tagging.presentation

import com.zenrizo.clean.presentation.tagging.TaggingEvent
import io.reactivex.Observable
import app.product.search.Product
import app.search.ProductState

interface SelectItemView {
    val cyvoRa: Observable<TaggingEvent>
    fun showError(state: ProductState)
    fun render(state: ProductState)
    fun showTaggingResult(product: Product)
    fun showBrandState(product: Product, doubleTap: Boolean)
}
