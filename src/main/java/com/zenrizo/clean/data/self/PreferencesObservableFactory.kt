/*
 * Builds the preferences stream. It emits one initial fetch, then a new fetch for each refresh or
 * notification event, interleaved with responses pushed in directly.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

open class PreferencesObservableFactory constructor(
    private val apiRepository: SelfApiRepository,
    private val onNotificationReceived: Observable<*>,
    private val onNotificationsRead: Observable<*>
) {

    internal open fun createObservable(
        refresh: Observable<Unit>,
        refreshData: Observable<Response<Preferences_v2, Boolean>>
    )
            : Flowable<Response<Preferences_v2, Boolean>> {
        // A failed fetch becomes Response(null, false) instead of an error, so a single failure
        // does not end the stream.
        val seed = apiRepository.preferences()
            .onErrorReturn { Response(null, false) }

        // Every refresh trigger or notification event requests the preferences again
        return Flowable.concat(
            seed.toFlowable(),
            Observable.merge(
                Observable.merge(refresh, onNotificationReceived, onNotificationsRead).switchMapSingle { seed },
                refreshData
            )
                .toFlowable(BackpressureStrategy.LATEST)
        )
    }
}
