/*
 * Turns requested page URLs into one shared stream of loaded pages, each tagged with the URL it
 * came from. URLs pushed through requestUrl pass into a relay. A URL already being fetched is
 * dropped, and each other URL starts its action through flatMap without waiting for earlier ones.
 * A failed load is logged and emits nothing. Once a load ends, either way, its URL may be
 * requested again.
 */
package com.zenrizo.clean.data.base

import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import app.model.Response
import java.util.Collections
import java.util.HashSet

open class PagesSeed<T, S>(
    action: (url: String) -> Single<Response<T, S>>,
    exceptionLogger: ExceptionLogger
) {
    private val pages: Relay<String> = PublishRelay.create()

    val flowable: Flowable<Response<T, PaginationState<S>>>

    init {
        // URLs that are currently being loaded; a URL is dropped while it is in this set
        val visited = Collections.synchronizedSet(HashSet<String>())
        flowable = pages.filter { url -> visited.add(url) }.flatMap { url ->
            action(url).map { Response<T, PaginationState<S>>(it.payload, PaginationState(it.responseState, url)) }
                .toObservable()
                .onErrorResumeNext { throwable: Throwable ->
                    exceptionLogger.logException(RuntimeException(throwable))
                    // reset visited so it doesn't early-pass
                    visited.remove(url)
                    Observable.empty()
                }.doFinally {
                    // clean these up!
                    visited.remove(url)
                }
        }.toFlowable(BackpressureStrategy.BUFFER).publish()
            .refCount()
    }

    /**
     * Nothing is loaded unless flowable has a subscriber, because PublishRelay keeps no values for
     * later.
     */
    open fun requestUrl(url: String) {
        pages.accept(url)
    }
}
