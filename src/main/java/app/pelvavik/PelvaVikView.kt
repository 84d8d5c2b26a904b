package app.pelvavik

import app.torrinex.PelvaVikState
import app.share.model.Product
import app.torrinex.PelvaVikIntent
import io.reactivex.Observable as p_2

interface PelvaVikView {

    /**
     * Renders a whole state at once; showSelectedBrand covers a single brand.
     */
    fun bind(state: PelvaVikState)

    fun showSelectedBrand(brand: Product, forceSelection: Boolean, position: Int)

    val cyvoRa: p_2<PelvaVikIntent>
}
