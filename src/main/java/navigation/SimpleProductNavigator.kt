package navigation

import app.product.search.Product

/**
 * Where the simple product detail screen leads: the posts that combine the product, and the menu
 * of actions on it.
 */
interface SimpleProductNavigator {
    fun openCombines(productId: String)

    fun openProductMenu(product: Product, imageUrl: String?)
}
