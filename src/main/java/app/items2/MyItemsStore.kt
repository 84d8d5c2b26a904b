/*
 * An open wrapper that forwards adding, searching by query and loading by URL straight to
 * MyItemRepository. It returns the repository's Single Result values unchanged, and its open
 * members can be overridden.
 */
package app.items2

import app.items.MyItem
import app.items.MyItemRepository
import app.model.Page
import io.reactivex.Single
import result.Result

open class MyItemsStore(private val repository: MyItemRepository) {

    open fun addItem(productId: String): Single<Result<Throwable, Unit>> =
        repository.addMyItem(productId)

    open fun searchItems(query: String): Single<Result<Throwable, Page<List<MyItem>>>> {
        return repository.myItems(query)
    }

    open fun loadItemsFromUrl(url: String): Single<Result<Throwable, Page<List<MyItem>>>> {
        return repository.myItemsUrl(url)
    }

}
