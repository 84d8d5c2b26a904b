/*
 * Declares paged loading of MyItem lists, by query or by a follow-up URL, and adding an item by
 * product id, with failures carried as the Throwable side of Result.
 */
package app.items

import app.model.Page
import io.reactivex.Single
import result.Result

interface MyItemRepository {

    fun myItems(query: String): Single<Result<Throwable, Page<List<MyItem>>>>

    fun myItemsUrl(url: String): Single<Result<Throwable, Page<List<MyItem>>>>

    fun addMyItem(productId: String): Single<Result<Throwable, Unit>>
}
