/*
 * Keeps a paged Response stream up to date from a seed, refresh values and incoming page
 * responses, and hands them to ObservableFactory.generateObservable to be folded in order. Each
 * page response carries a url and a state in its PaginationState. It becomes a function that joins
 * its page to the current one and takes over the incoming state. Subclasses decide how two pages
 * join by implementing combine.
 */
package com.zenrizo.clean.data.base

import io.reactivex.Flowable
import io.reactivex.Single
import app.model.Page
import app.model.Response

abstract class ObservablePageFactory<T, S> : ObservableFactory<Response<Page<T>, S>>() {

    // Joins an incoming page to the previous one when its url is the previous page's next or previous link
    private fun tPages(pagesSeed: Flowable<Response<Page<T>, PaginationState<S>>>): Flowable<(Response<Page<T>, S>) -> Response<Page<T>, S>> {
        return pagesSeed.map { response ->
            { previousResponse: Response<Page<T>, S> ->
                val previousPage = previousResponse.payload
                val page = response.payload
                // With no current page there is nothing to join to, so the incoming response,
                // state included, is ignored.
                if (previousPage != null) {
                    when {
                        // A matching url with a null incoming page keeps the current page but
                        // still adopts the incoming state.
                        previousPage.next == response.responseState.url -> if (page == null) Response(
                            previousPage,
                            response.responseState.state
                        ) else Response(
                            previousPage.combine(
                                page
                            ), response.responseState.state
                        )
                        previousPage.previous == response.responseState.url -> if (page == null) Response(
                            previousPage,
                            response.responseState.state
                        ) else Response(
                            page.combine(
                                previousPage
                            ), response.responseState.state
                        )
                        else -> previousResponse
                    }
                } else previousResponse
            }
        }
    }

    open fun generateObservable(
        seed: Single<Response<Page<T>, S>>,
        refreshSeed: Flowable<Response<Page<T>, S>>,
        pagesSeed: Flowable<Response<Page<T>, PaginationState<S>>>,
        vararg customEmitters: Flowable<(Response<Page<T>, S>) -> Response<Page<T>, S>> = arrayOf()
    ): Flowable<Response<Page<T>, S>> {
        val listTCustomEmitters = mutableListOf(tPages(pagesSeed))
        listTCustomEmitters.addAll(customEmitters)
        return super.generateObservable(seed, refreshSeed, *listTCustomEmitters.toTypedArray())
    }

    protected abstract fun Page<T>.combine(page2: Page<T>): Page<T>
}
