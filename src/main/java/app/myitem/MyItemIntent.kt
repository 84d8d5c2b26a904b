/*
 * User-facing requests; the store maps each one to the matching action.
 */
package app.myitem

import app.product.search.Product

sealed class MyItemIntent {
    object Refresh : MyItemIntent()
    data class Scroll(val lastVisiblePosition: Int) : MyItemIntent()
    data class LoadMyItems(val query: String) : MyItemIntent()
    data class AddMyItem(val product: Product) : MyItemIntent()
}
