/*
 * Commands the actor handles; Refresh and Scroll take their query or page from the current state.
 */
package app.myitem

import app.product.search.Product

sealed class MyItemAction {
    object Refresh : MyItemAction()
    data class AddMyItem(val product: Product) : MyItemAction()
    data class Scroll(val lastVisiblePosition: Int) : MyItemAction()
    data class LoadMyItems(val query: String) : MyItemAction()
}
