/*
 * Fetches a shortened link for a product URL and tag id through SuperLinkShortener and keeps it in
 * one cache entry per URL and tag pair. The cached Flowable emits the first response, then
 * requests again whenever that entry's key is pushed onto a relay shared by all entries; the
 * refresh callback given to the cache pushes it. Failures are logged and emitted as a left Result,
 * so the stream keeps running and can still refresh.
 */
package app.copylink.inject

import org.threeten.bp.temporal.ChronoUnit
import result.Result
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import producttag.ProductTagRepository

class SuperLinkCache(
    private val apiRepository: SuperLinkShortener,
    private val superLinkCache: Cache<String, Result<Throwable, String>>,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger
) : ProductTagRepository {

    /**
     * Shared by every key; each entry's stream filters for its own key.
     */
    private val expirationRelay = PublishRelay.create<Any>()
    /**
     * A lambda, so each call builds a new ten-minute timer.
     */
    private val expiration: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    private fun getCacheKey(id: String) = "SUPERLINK_" + id

    override fun fetchProductTag(
        productUrl: String,
        tagId: String
    ): Flowable<Result<Throwable, String>> {
        val seed = apiRepository.superlink(productUrl, tagId)
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left(it)
            }
        // Keyed by product URL and tag id, so each tag id for the same URL has its own entry.
        val key = getCacheKey(productUrl + "|" + tagId)
        return superLinkCache.cache(
            key,
            {
                // Emits the request once, then again each time this key is pushed to the relay
                Flowable.concat(
                    seed.toFlowable(),
                    expirationRelay
                        .filter { it == key }
                        .switchMapSingle { seed }
                        .toFlowable(BackpressureStrategy.LATEST)
                )
            },
            { expirationRelay.accept(key) },
            expiration
        )
    }

}
