/*
 * Turns each action into a stream of effects by calling the item store to search, to fetch the
 * next page by URL, or to add a product. Each operation emits Loading first, then a data, success
 * or LoadFailed effect. Errors signalled by the stream itself also become LoadFailed. A shared set
 * of in-flight URLs stops repeated Scroll actions from starting a second load of the same page.
 */
package app.myitem

import app.items.MyItem
import app.items2.MyItemsStore
import app.model.Page
import app.product.search.Product
import result.Result
import java.util.Collections
import java.util.HashSet
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler

class MyItemActor(
    private val myItemUseCase: MyItemsStore,
    private val mainScheduler: Scheduler
) : (MyItemState, MyItemAction) -> Observable<out MyItemEffect> {

    // next-page urls that are currently being loaded
    private val pendingQueries = Collections.synchronizedSet(HashSet<String>())

    override fun invoke(state: MyItemState, action: MyItemAction): Observable<out MyItemEffect> {
        // Every branch yields a Flowable that is observed on mainScheduler, so effects reach the
        // reducer there; Refresh reruns the search with the state's stored query.
        return when (action) {
            is MyItemAction.LoadMyItems -> loadMyItems(action.query)
            is MyItemAction.Scroll -> scroll(state, action.lastVisiblePosition)
            is MyItemAction.Refresh -> loadMyItems(state.query)
            is MyItemAction.AddMyItem -> addProduct(action.product)
        }.toObservable().observeOn(mainScheduler)
    }

        private fun loadMyItems(
                query: String
        ): Flowable<MyItemEffect> {
        // The query rides along in UpdatedData so the reducer stores the query that produced the
        // shown page.
        return myItemUseCase.searchItems(
                query = query
        ).toFlowable()
                .map { it: Result<Throwable, Page<List<MyItem>>> ->
                    when (it) {
                                is Result.Success -> MyItemEffect.UpdatedData(it.value, query)
                                is Result.Failure -> MyItemEffect.LoadFailed
                            }
                        }
                .onErrorReturnItem(
                        MyItemEffect.LoadFailed
                )
                .startWith(
                        MyItemEffect.Loading
                )
    }

    private fun scroll(
            state: MyItemState,
            lastVisiblePosition: Int
    ): Flowable<MyItemEffect> {
        // Example: with 20 items loaded, positions 12 and up trigger a load, and with fewer than 8
        // items any position does. The add check runs last, so a URL is marked pending only when a
        // load really starts.
        val currentPage = state.postsPage
        val url = currentPage.next

        // load the next page once the list is scrolled to within 8 items of its end
        return if (currentPage.data.size - 8 <= lastVisiblePosition && url != null && pendingQueries.add(url)) {
            myItemUseCase
                    .loadItemsFromUrl(url)
                    .doOnSuccess {
                        pendingQueries.remove(url)
                    }
                    .doOnError {
                        pendingQueries.remove(url)
                    }
                    .toFlowable()
                    .map<MyItemEffect> {
                        // New items are appended to the page captured when the scroll was handled;
                        // a failed result re-emits that same page, which clears isError.
                        val postsPage = when (it) {
                            is Result.Success -> {
                                val newPage = it.value
                                Page(
                                    data = currentPage.data + newPage.data,
                                    next = newPage.next,
                                    previous = newPage.previous
                                )
                            }
                            is Result.Failure -> currentPage
                        }

                        MyItemEffect.UpdatedData(postsPage, state.query)

                        }
                    .onErrorReturnItem(
                            MyItemEffect.LoadFailed
                    )
                    .startWith(
                            MyItemEffect.Loading
                    )
        } else {
            // Emits nothing, so the state stays as it is.
            Flowable.empty()
        }
    }

    private fun addProduct(
        product: Product
    ): Flowable<MyItemEffect> {
        // Emits ProductAdded only on success; the reloader then asks for a fresh search.
        return myItemUseCase.addItem(
            productId = product.id
        ).toFlowable()
            .map {
                when (it) {
                    is Result.Success -> MyItemEffect.ProductAdded(product)
                    is Result.Failure -> MyItemEffect.LoadFailed
                }
            }
            .onErrorReturnItem(
                MyItemEffect.LoadFailed
            )
            .startWith(
                MyItemEffect.Loading
            )
    }
}
