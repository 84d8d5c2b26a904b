package app.items2

import app.items.MyItem
import app.items.MyItemRepository
import app.model.Page
import io.reactivex.Single as v_2
import result.Result as a_2

/**
 * Open so members can be overridden; each call forwards its argument to the repository unchanged.
 */
open class MyItemsStore(private val repository: MyItemRepository) {

    open fun addItem(productId: String): v_2<a_2<Throwable, Unit>> =
        repository.addMyItem(productId)

    open fun searchItems(query: String): v_2<a_2<Throwable, Page<List<MyItem>>>> {
        return repository.myItems(query)
    }

    open fun loadItemsFromUrl(url: String): v_2<a_2<Throwable, Page<List<MyItem>>>> {
        return repository.myItemsUrl(url)
    }

}
