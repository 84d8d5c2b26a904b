package tagging.presentation

import app.share.model.Product

/**
 * Callback fired when a brand is chosen for a product.
 */
interface BrandSelectionListener {
    fun onBrandSelected(product:Product, pinIndex: Boolean)
}
