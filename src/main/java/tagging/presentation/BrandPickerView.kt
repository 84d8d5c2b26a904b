package tagging.presentation

import com.zenrizo.clean.presentation.tagging.CategoryEvent
import io.reactivex.Observable
import v4.FilterState

/**
 * Renders brands for a filter state and exposes category events as a stream.
 */
interface BrandPickerView {
    fun showBrands(filterState: FilterState)

    fun getEvents(): Observable<CategoryEvent>
}
