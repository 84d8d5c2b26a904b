package tagging.presentation

import com.zenrizo.clean.presentation.tagging.BrandEvent
import io.reactivex.Observable
import app.share.model.Product
import v4.SelectProductViewState

/**
 * View for a searched brand; its events arrive through the getEvents stream.
 */
interface BrandSearchView {

    fun showBrand(brand: SelectProductViewState)

    fun showBrandSelection(product: Product, selected: Boolean, pinIndex: Int)

    fun getEvents(): Observable<BrandEvent>
}
