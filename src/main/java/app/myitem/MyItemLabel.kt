/*
 * One-off event published when a product has been added.
 */
package app.myitem

import app.product.search.Product

sealed class MyItemLabel {
    data class ProductAdded(val product: Product) : MyItemLabel()
}
