package product

import app.product.search.SimilarProductsRepository
import app.user.settings.UserInfoRetriever

class SimilarProductsInteractor(private val repository: SimilarProductsRepository, private val userInfoHelper: UserInfoRetriever) {

    fun loadSimilarProductsUrl(url: String) = repository.similarProductsUrl(url)

    /**
     * Results depend on the retrieved user's country as well as the product id.
     */
    fun getSimilarProducts(productId: String) =
        userInfoHelper.retrieve { user -> repository.similarProducts(productId, user.countryCode)}

    /**
     * Refreshes the user info too, then force-refreshes similar products with that user's
     * country.
     */
    fun refreshSimilarProducts(productId: String) =
        userInfoHelper.refresh { user -> repository.similarProductsForceRefresh(productId, user.countryCode) }

}
