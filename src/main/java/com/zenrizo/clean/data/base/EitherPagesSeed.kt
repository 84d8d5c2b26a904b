/*
 * Turns requested URLs into one shared stream of page results. Each URL passed to requestUrl runs
 * the supplied action, and its result is emitted paired with that URL. A URL already in flight is
 * ignored until its request finishes or fails. Failures are logged and dropped instead of ending
 * the stream.
 */
package com.zenrizo.clean.data.base

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.data.base.net.ExceptionLogger
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import result.Result
import java.util.Collections
import java.util.HashSet

open class EitherPagesSeed<S, T>(
    action: (String) -> Single<Result<S, T>>,
    exceptionLogger: ExceptionLogger
) {
    private val pages: Relay<String> = PublishRelay.create()

    val flowable: Flowable<PaginationStateEither<Result<S, T>>>

    init {
        // URLs with a request in flight; a URL requested again meanwhile is dropped
        val requesting: MutableSet<String> = Collections.synchronizedSet(HashSet<String>())
        // flatMap runs requests for different URLs concurrently, so results can arrive out of
        // request order.
        val action = pages.filter { requesting.add(it) }.flatMap {
            action(it).map { result -> PaginationStateEither(result, it) }.toObservable()
                .onErrorResumeNext { exception: Throwable ->
                    exceptionLogger.logException(RuntimeException(exception))
                    requesting.remove(it)
                    Observable.empty()
                }.doFinally { requesting.remove(it) }
        }.toFlowable(BackpressureStrategy.BUFFER).publish().refCount()

        flowable = action
    }

    /**
     * PublishRelay keeps nothing, so a URL requested while flowable has no subscriber is lost.
     */
    open fun requestUrl(url: String) {
        pages.accept(url)
    }
}
