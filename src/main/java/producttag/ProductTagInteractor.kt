/*
 * Forwards a product URL and tag ID to the repository and returns its result stream unchanged.
 */
package producttag

import result.Result
import io.reactivex.Flowable

open class ProductTagInteractor(private val repository: ProductTagRepository) {

    open fun fetchProductTag(
        productUrl: String,
        tagId: String
    ): Flowable<Result<Throwable, String>> =
        repository.fetchProductTag(productUrl, tagId)
}
