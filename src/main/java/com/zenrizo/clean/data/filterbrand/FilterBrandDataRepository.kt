/*
 * Serves post-filter brand lists keyed by gender, country and age range, with each stream kept in
 * brandsCache. Each cached stream merges one initial network fetch with refetches that run
 * whenever its key is pushed into refreshBrands, so a force refresh reaches only subscribers of
 * that key. Network errors are logged and turned into a failed Result rather than an error signal.
 */
package com.zenrizo.clean.data.filterbrand

import result.Result
import result.map
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.extensions.toEither
import com.zenrizo.clean.data.base.extensions.toResponse
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.profiles.AgeRange
import app.profiles.Gender
import app.model.Response
import brand.Brand
import filter.BrandFilterRepository
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import org.threeten.bp.temporal.ChronoUnit

internal class FilterBrandDataRepository(
    private val apiRepository: FilterBrandApiRepository,
    private val brandsCache: Cache<String, Response<List<Brand>, Boolean>>,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory
) : BrandFilterRepository {

    /**
     * Carries the keys of streams to refetch. A PublishRelay holds no value, so a key pushed while
     * no matching stream is subscribed is lost.
     */
    private val refreshBrands: PublishRelay<Any> = PublishRelay.create()

    private fun brands(key: String, source: Single<Response<List<Brand>, Boolean>>): Flowable<Result<Throwable, List<Brand>>> {
        // The lambda that pushes this key into refreshBrands goes to the cache together with the
        // ten-minute expiration factory, so both use the same refetch path as a force refresh.
        return brandsCache.cache(key, {
            Flowable.merge(
                source.toFlowable(),
                refreshBrands
                    .filter { it == key }
                    .flatMapSingle { source }
                    .toFlowable(BackpressureStrategy.LATEST)
            )
        }, { refreshBrands.accept(key) },
            { expirationDefault() })
            .map { response -> response.toEither() }
    }

    /**
     * The key joins the toString of each argument, and a null age range appears as the text
     * "null".
     */
    private fun filterPostsKey(gender: Gender, countryCode: String, ageRange: AgeRange?) =
        "FILTER_POSTS_BRANDS_${gender}_${countryCode}_$ageRange"


    override fun filterPostsBrands(
        gender: Gender,
        countryCode: String,
        ageRange: AgeRange?
    ): Flowable<Response<List<Brand>, Boolean>> {
        return brands(
            filterPostsKey(gender, countryCode, ageRange),
            apiRepository.filterPostsBrands(
                gender
                , countryCode
                , ageRange
            )
                .onErrorReturn {
                    // onErrorReturn makes the Single succeed with a failed Result, so one failed
                    // request does not terminate the merged cached stream.
                    exceptionLogger.logException(RuntimeException(it))
                    Result.left(RuntimeException("Error in filterPostsBrands response"))
                }.map { either -> either.map { it }.toResponse() }
        ).map { either -> either.map { it }.toResponse() }
    }

    override fun filterPostsBrandsForceRefresh(gender: Gender, countryCode: String, ageRange: AgeRange?) {
        refreshBrands.accept(filterPostsKey(gender, countryCode, ageRange))
    }

    /**
     * Each call creates a fresh ten-minute timer for the cache entry.
     */
    private val expirationDefault: () -> Expired = {
        expirationTimerFactory.create(10, ChronoUnit.MINUTES)
    }
}
