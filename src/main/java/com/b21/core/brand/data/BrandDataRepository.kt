/*
 * Serves brand lists per BrandFilter. brandsObservableFactory merges the first-page request, a
 * per-filter refresh stream and pagesBrands.flowable into one Flowable, which brandsCache keeps
 * under the filter. brandsForceRefresh and the cache's refresh callback push the filter into
 * refreshBrands. brandsByUrl sends further page URLs into pagesBrands.
 */
package com.b21.core.brand.data

import com.jakewharton.rxrelay2.PublishRelay
import brand.Brand
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import brand.filter.BrandFilter
import brand.filter.BrandRepository
import app.model.Page
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import result.Result
import org.threeten.bp.temporal.ChronoUnit

class BrandDataRepository(
    private val apiRepository: BrandApiRepository,
    private val brandsCache: Cache<BrandFilter, Result<Throwable, Page<List<Brand>>>>,
    private val pagesBrands: EitherPagesSeed<Throwable, Page<List<Brand>>>,
    private val brandsObservableFactory: ObservableEitherPageListFactory<Throwable, Brand>,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory
) : BrandRepository {

    // Receives the filter whose first page has to be loaded again
    private val refreshBrands: PublishRelay<Any> = PublishRelay.create()

    override fun brands(filter: BrandFilter): Flowable<Result<Throwable, Page<List<Brand>>>> {
        val brandsResponse = apiRepository.brands(
            filter.query,
            filter.ageGroup,
            filter.genderId,
            filter.countryCode,
            filter.itemsSection,
            filter.topBrands,
            filter.hasCommission,
            filter.sortBy?.toData()
        ).onErrorReturn {
            exceptionLogger.logException(RuntimeException(it))
            Result.left(RuntimeException("Error in brands response"))
        }
        return brands(filter, brandsResponse)
    }

    override fun brandsByUrl(url: String) {
        pagesBrands.requestUrl(url)
    }

    override fun brandsForceRefresh(filter: BrandFilter) {
        refreshBrands.accept(filter)
    }

    /**
     * No error handler is attached here, so a failed request reaches the subscriber as a Single
     * error.
     */
    override fun getBrand(id: String): Single<Result<Throwable, Brand>> = apiRepository.brandById(id)

    private fun brands(filter: BrandFilter, brandsResponse: Single<Result<Throwable, Page<List<Brand>>>>) = brandsCache.cache(
        filter,
        {
            brandsObservableFactory.generateEitherObservable(
                brandsResponse,
                refreshBrands
                    .filter { it == filter }
                    .switchMapSingle { brandsResponse }
                    .toFlowable(BackpressureStrategy.LATEST),
                pagesBrands.flowable
            )
        },
        { refreshBrands.accept(filter) },
        expirationDefault
    )

    /**
     * Each call builds a new 10-minute timer rather than sharing one.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }
}
