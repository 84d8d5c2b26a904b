/*
 * Exposes one shared preferences stream under the single key Unit, builds it through
 * PreferencesObservableFactory, and stores it in Cache with a 10-minute expiration timer. Two
 * relays feed the stream that was built. refresh() asks for a new fetch, and refreshData() pushes
 * a value directly to subscribers.
 */
package com.zenrizo.clean.data.self

import app.model.Response
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import io.reactivex.Flowable
import org.threeten.bp.temporal.ChronoUnit

open class PreferencesCache(
    private val preferencesObservableFactory: PreferencesObservableFactory,
    private val cache: Cache<Unit, Response<Preferences_v2, Boolean>>,
    private val expirationTimerFactory: ExpirationTimer.Factory
) {

    /**
     * PublishRelay keeps no value and never terminates. A trigger sent while nothing is subscribed
     * to the built stream is lost.
     */
    private val refreshEmitter: Relay<Unit> = PublishRelay.create()
    private val refreshDataEmitter: Relay<Response<Preferences_v2, Boolean>> = PublishRelay.create()

    /**
     * The factory receives both relays, so later refresh() and refreshData() calls reach whichever
     * stream the cache built. refresh() is also handed to the cache as its refresh callback.
     */
    internal open fun getPreferencesStream(): Flowable<Response<Preferences_v2, Boolean>> {
        return cache.cache(
            key = Unit,
            factory = { preferencesObservableFactory.createObservable(refreshEmitter, refreshDataEmitter) },
            refresh = { refresh() },
            expiration = {
                expirationTimerFactory.create(10, ChronoUnit.MINUTES)
            }
        )
    }

    internal open fun refresh() {
        refreshEmitter.accept(Unit)
    }

    /**
     * Delivers the given response to subscribers without calling the API.
     */
    internal open fun refreshData(data: Response<Preferences_v2, Boolean>) {
        refreshDataEmitter.accept(data)
    }

}
