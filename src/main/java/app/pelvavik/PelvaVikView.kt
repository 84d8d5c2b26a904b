/*
 * View contract: it renders PelvaVikState, shows a selected brand Product at a position and
 * exposes its events through cyvoRa.
 */
package app.pelvavik

import app.torrinex.PelvaVikState
import app.share.model.Product
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikEvent
import io.reactivex.Observable

interface PelvaVikView {

    fun render(state: PelvaVikState)

    fun showSelectedBrand(brand: Product, forceSelection: Boolean, position: Int)

    val cyvoRa: Observable<PelvaVikEvent>
}
