/*
 * Pairs an item id with a product and exposes the product's first image set.
 */
package app.items

import app.model.ImageSet
import app.product.search.Product

data class MyItem(val id: String, val product: Product) {
    /**
     * Throws if the product's images list is empty.
     */
    val firstVariant: ImageSet
        get() = product.images.first()
}
