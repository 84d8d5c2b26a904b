package tagging.presentation

import share.Product

/**
 * Callback fired when a brand is chosen for a product.
 */
interface BrandSelectionListener {
    fun onBrandSelected(product:Product, pinIndex: Boolean)
}
