/*
 * Serves price filters for each gender, country and age range as a Flowable kept in a keyed cache
 * with a ten-minute expiry. Each call builds a key string and an API Single whose errors are
 * logged and turned into Response(null, false), so network failures arrive as values. prices gives
 * the cache a stream factory, a refresh action and an expiry factory. The refresh action and
 * filterPostsPricesForceRefresh both push keys into one relay.
 */
package com.zenrizo.clean.data.filterprice

import app.model.Response
import pricefilter.PriceFilter
import app.profiles.AgeRange
import app.profiles.Gender

import com.jakewharton.rxrelay2.PublishRelay

import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

import app.filter.FilterPriceRepository

import org.threeten.bp.temporal.ChronoUnit

class PostPriceFiltersDataRepository(
    private val priceFiltersApiRepository: PostPriceFiltersApiRepository,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    private val filtersCache: Cache<String, Response<PriceFilter, Boolean>>
) : FilterPriceRepository {
    /**
     * One relay serves all keys, and each cached stream filters for its own key. A key pushed
     * while no stream for it is subscribed is dropped.
     */
    private val refreshPrices = PublishRelay.create<String>()
    /**
     * The lambda builds a new timer each time the cache invokes it, instead of creating one timer
     * once.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    /**
     * A null ageGroup is written as the text null, so "no age range" gets its own key, separate
     * from every real range.
     */
    private fun filterPostsKey(gender: Gender, countryCode: String, ageGroup: AgeRange?) =
        "FILTER_POSTS_PRICE_${gender}_${countryCode}_$ageGroup"

    private fun prices(key: String, seed: Single<Response<PriceFilter, Boolean>>) =
        filtersCache.cache(
            key,
            {
                // The seed result, plus a new fetch each time a refresh is requested for this key
                val cached = seed.toFlowable()
                val refreshes = refreshPrices
                    .filter { it == key }

                // switchMapSingle drops a fetch still in flight when a newer refresh arrives, so
                // only the latest result is emitted. LATEST keeps only the newest value if
                // downstream lags.
                val latest = refreshes
                    .switchMapSingle { seed }
                    .toFlowable(BackpressureStrategy.LATEST)

                // merge subscribes to both streams at once, so a refresh that arrives before the
                // first fetch finishes can emit first.
                Flowable.merge(cached, latest)
            },
            { refreshPrices.accept(key) },
            { expirationDefault() })

    override fun filterPostsPrices(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    ): Flowable<Response<PriceFilter, Boolean>> {
        // The Single is cold, so the first fetch and every refresh subscribe to it again, and each
        // one sends its own HTTP request.
        val single = priceFiltersApiRepository.filterPostsPrices(gender, countryCode, ageGroup)
            .onErrorReturn {
                exceptionLogger.logException(RuntimeException(it))
                Response(null, false)
            }
        return prices(filterPostsKey(gender, countryCode, ageGroup), single)
    }

    override fun filterPostsPricesForceRefresh(
        gender: Gender,
        countryCode: String,
        ageGroup: AgeRange?
    ) {
        refreshPrices.accept(filterPostsKey(gender, countryCode, ageGroup))
    }
}
