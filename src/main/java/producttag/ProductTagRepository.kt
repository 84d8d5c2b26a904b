/*
 * Fetches a product tag as a string, with errors carried as Throwable.
 */
package producttag

import result.Result
import io.reactivex.Flowable

interface ProductTagRepository {
    fun fetchProductTag(productUrl: String, tagId: String): Flowable<Result<Throwable, String>>
}
