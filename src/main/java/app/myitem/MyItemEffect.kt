/*
 * Outcomes the actor emits; the reducer applies each one, and ProductAdded also produces a label.
 */
package app.myitem

import app.items.MyItem
import app.model.Page
import app.product.search.Product

sealed class MyItemEffect {
    object Loading : MyItemEffect()
    object LoadFailed : MyItemEffect()
    data class UpdatedData(val postsPage: Page<List<MyItem>>, val query: String) : MyItemEffect()
    data class ProductAdded(val product: Product) : MyItemEffect()
}
