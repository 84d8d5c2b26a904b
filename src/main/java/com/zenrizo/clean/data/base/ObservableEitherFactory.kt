/*
 * Builds a stream of paged Result values that starts from a seed, is replaced by refresh values
 * and grows as more pages arrive. Each incoming page response becomes a function of the current
 * Result. These functions are merged with any caller-supplied functions and passed to
 * ObservableFactory.generateObservable, which folds them over the seed in arrival order.
 * Subclasses decide how two pages join by implementing combine.
 */
package com.zenrizo.clean.data.base

import io.reactivex.Flowable
import io.reactivex.Single
import app.model.Page
import result.Result

abstract class ObservableEitherFactory<S, T> : ObservableFactory<Result<S, Page<T>>>() {

    // Joins an incoming page to the previous one when its url is the previous page's next or previous link
    private fun tPages(pagesSeed: Flowable<PaginationStateEither<Result<S, Page<T>>>>): Flowable<(Result<S, Page<T>>) -> Result<S, Page<T>>> {
        // Nothing is applied here: each response becomes a function that the fold later calls with
        // the current Result.
        return pagesSeed.map { response ->
            { previousResponse: Result<S, Page<T>> ->
                when (previousResponse) {
                    is Result.Success -> {
                        val previousPage = previousResponse.value
                        // A failed incoming page leaves the current Result as it is. A current
                        // failure stays a failure with the same error, whatever arrives.
                        when (val data = response.data) {
                            is Result.Success -> {
                                val page = data.value
                                when {
                                    // A match on next puts the new page after the current one, and
                                    // a match on previous puts it before. A url that matches
                                    // neither leaves the Result unchanged.
                                    previousPage.next == response.url -> Result.success(previousPage.combine(page))
                                    previousPage.previous == response.url -> Result.success(page.combine(previousPage))
                                    else -> previousResponse
                                }
                            }
                            is Result.Failure -> previousResponse
                        }
                    }
                    is Result.Failure -> Result.failure(previousResponse.error)
                }
            }
        }
    }

    open fun generateEitherObservable(
        seed: Single<Result<S, Page<T>>>,
        refreshSeed: Flowable<Result<S, Page<T>>>,
        pagesSeed: Flowable<PaginationStateEither<Result<S, Page<T>>>>,
        vararg customEmitters: Flowable<(Result<S, Page<T>>) -> Result<S, Page<T>>> = arrayOf()
    ): Flowable<Result<S, Page<T>>> {
        val listTCustomEmitters = mutableListOf(tPages(pagesSeed))
        listTCustomEmitters.addAll(customEmitters)
        return super.generateObservable(seed, refreshSeed, *listTCustomEmitters.toTypedArray())
    }

    protected abstract fun Page<T>.combine(page2: Page<T>): Page<T>
}
