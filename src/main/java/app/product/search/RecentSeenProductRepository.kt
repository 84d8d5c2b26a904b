/*
 * Declares reading the recently seen products as a stream and saving one more.
 */
package app.product.search

import app.model.Response
import io.reactivex.Completable
import io.reactivex.Flowable

interface RecentSeenProductRepository {

    fun getRecentlySeenProducts(): Flowable<Response<List<SeenProduct>, Boolean>>

    fun saveRecentlySeenProduct(item: SeenProduct): Completable
}
