/*
 * Builds one stream of closet pages by folding reducer functions over a seed response. Pagination
 * results, item edits, deletions and refresh signals each become a function from the previous
 * response to the next one. generateObservable merges these functions, tags the refresh ones with
 * a flag, and applies them in arrival order with scan. Each reducer returns a response with a null
 * payload as it is. Paging only grows the list when the pagination state marks it obsolete.
 */
package com.zenrizo.clean.data.post

import userline.data.Closet
import userline.data.ItemEdit
import com.zenrizo.clean.data.base.PaginationState
import io.reactivex.Flowable
import io.reactivex.Single
import app.model.Page
import app.model.Response
import java.util.ArrayList
import java.util.UUID

/**
 * editEmitter delivers (item id, edit) pairs that reach every stream this factory builds, while
 * deleteEmitter pairs carry a stream key and a closet key, so a deletion reaches only the stream
 * whose key matches.
 */
class ClosetObservableFactory(
    private val editEmitter: Flowable<Pair<String, ItemEdit>>,
    private val deleteEmitter: Flowable<Pair<String, String>>
) {

    private fun closetPages(
        closetUrl: Flowable<Response<Page<List<Closet>>, PaginationState<Boolean>>>
    ): Flowable<(Response<Page<List<Closet>>, Boolean>) -> Response<Page<List<Closet>>, Boolean>> {
        // Each pagination result becomes a reducer; the page and its state are captured now but
        // merged only when the reducer runs against the current response.
        return closetUrl.map { (page, state) ->
            { previousResponse: Response<Page<List<Closet>>, Boolean> ->
                val previousPage = previousResponse.payload
                if (previousPage == null) previousResponse
                else getClosetResponse(state, previousPage, page, previousResponse)
            }
        }
    }

    /**
     * Keeps page1's previous link and page2's next link, so appending [c] with next n2 to [a, b]
     * yields [a, b, c] with page1.previous and n2.
     */
    private fun <T> combine(page1: Page<List<T>>, page2: Page<List<T>>): Page<List<T>> {
        return Page(
            combine(page1.data, page2.data),
            page2.next,
            page1.previous
        )
    }

    private fun <T> combine(list1: List<T>, list2: List<T>): List<T> {
        return list1 + list2
    }

    private fun delete(key: String): Flowable<(Response<Page<List<Closet>>, Boolean>) -> Response<Page<List<Closet>>, Boolean>> {
        return deleteEmitter.filter { (emitterKey, _) -> emitterKey == key }
            .map { (_, id) ->
                { resp: Response<Page<List<Closet>>, Boolean> ->
                    val page = resp.payload

                    if (page == null) resp
                    else {
                        val list: MutableList<Closet> = ArrayList(page.data)
                        val size = list.size

                        // Only the first item whose key equals id is removed; if none matches, the
                        // list is unchanged but the result is still rebuilt with state true.
                        for (i in 0 until size) {
                            if (list[i].key == id) {
                                list.removeAt(i)
                                break

                            }
                        }
                        Response<Page<List<Closet>>, Boolean>(
                            Page<List<Closet>>(
                                list.toList(),
                                page.next,
                                page.previous
                            ), true
                        )
                    }
                }
            }
    }

    private fun edit(): Flowable<(Response<Page<List<Closet>>, Boolean>) -> Response<Page<List<Closet>>, Boolean>> {
        return editEmitter
            .map { (itemId, itemEdit) ->
                { previous: Response<Page<List<Closet>>, Boolean> ->
                    val page = previous.payload
                    if (page == null) previous
                    else {
                        // Every item whose id matches is replaced, keeping its id and image and
                        // taking the other two fields from the edit; unlike delete, edits are not
                        // filtered by stream key.
                        val newData =
                            page.data.toMutableList().apply {
                                page.data.forEachIndexed { index, item ->
                                    if (item.id == itemId) {
                                        this[index] =
                                            Closet(
                                                item.id,
                                                itemEdit.first,
                                                itemEdit.second,
                                                item.image
                                            )
                                    }
                                }
                            }
                        Response<Page<List<Closet>>, Boolean>(
                            Page<List<Closet>>(
                                newData.toList(),
                                page.next,
                                page.previous
                            ), true
                        )
                    }
                }
            }
    }

    private fun refresh(
        seed: Single<Response<Page<List<Closet>>, Boolean>>,
        refresh: Flowable<*>
    ): Flowable<(Response<Page<List<Closet>>, Boolean>) -> Response<Page<List<Closet>>, Boolean>> {
        // Each refresh signal resubscribes the seed Single, and switchMapSingle drops a reload
        // that is still pending when a newer signal arrives. The resulting reducer ignores the
        // current state and returns the reloaded response.
        return refresh
            .switchMapSingle { seed }.map { response ->
                { _: Response<Page<List<Closet>>, Boolean> -> response }
            }
    }

    private fun wrapRefresh(
        observable: Flowable<(Response<Page<List<Closet>>, Boolean>) -> Response<Page<List<Closet>>, Boolean>>,
        forceRefresh: Boolean
    ): Flowable<Pair<(Response<Page<List<Closet>>, Boolean>) -> Response<Page<List<Closet>>, Boolean>, Boolean>> {
        // Pairs each reducer with whether it should force an emission past distinctUntilChanged.
        return observable.map { func -> func to forceRefresh }
    }

    internal fun getClosetResponse(
        state: PaginationState<Boolean>,
        previousPage: Page<List<Closet>>,
        data: Page<List<Closet>>?,
        previousResponse: Response<Page<List<Closet>>, Boolean>
    ): Response<Page<List<Closet>>, Boolean> {
        val url: String? = state.url
        val obsolete: Boolean = state.state

        // The requested url decides the direction: matching next appends the loaded page, matching
        // previous prepends it, and any other url returns the response untouched. next is checked
        // first, so when both links equal url the page is appended. When obsolete is true, data
        // must be non-null or data!! throws; when it is false, the previous page is kept but the
        // state becomes false.
        val newPage = when (url) {

            previousPage.next -> if (obsolete) combine(previousPage, data!!) else previousPage

            previousPage.previous -> if (obsolete) combine(data!!, previousPage) else previousPage

            else -> return previousResponse
        }
        return Response(newPage, obsolete)
    }


    fun generateObservable(
        key: String,
        seedSingle: Single<Response<Page<List<Closet>>, Boolean>>,
        refresh: Flowable<*>,
        closetUrl: Flowable<Response<Page<List<Closet>>, PaginationState<Boolean>>>
    ): Flowable<Response<Page<List<Closet>>, Boolean>> {
        // seedSingle is subscribed here once for the initial state, which scan emits first, and
        // again on every refresh signal.
        return seedSingle
            .flatMapPublisher { seed ->
                Flowable
                    .merge(
                        wrapRefresh(refresh(seedSingle, refresh), true),
                        wrapRefresh(closetPages(closetUrl), false),
                        wrapRefresh(edit(), false),
                        wrapRefresh(delete(key), false)

                    )
                    // A forced refresh gets a new UUID, so distinctUntilChanged lets it through
                    .scan(UUID.randomUUID() to seed,
                        { (uuid, response), (getResponse, refreshFlag) ->
                            val newResponse = getResponse(response)
                            if (refreshFlag) UUID.randomUUID() to newResponse
                            else uuid to newResponse
                        })
                    .distinctUntilChanged()
                    .map { it.second }
            }
    }
}
