/*
 * Passes reading the recently seen products and saving one SeenProduct to
 * RecentSeenProductRepository, adding no logic of its own.
 */
package product

import app.product.search.RecentSeenProductRepository
import app.product.search.SeenProduct

class RecentlySeenProductsInteractor(private val recentSeenProductRepository: RecentSeenProductRepository) {

    fun getRecentlySeenProducts() = recentSeenProductRepository.getRecentlySeenProducts()

    fun saveRecentlySeenProduct(productItem: SeenProduct) =
        recentSeenProductRepository.saveRecentlySeenProduct(productItem)
}
