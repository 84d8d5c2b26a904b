/*
 * Serves the post-filter brand list from a keyed cache backed by the API repository. Each gender,
 * country and age-range combination gets its own cached Flowable. That Flowable first emits the
 * API result, then queries the API again whenever that combination's key is pushed into
 * refreshBrands. The cache is given a ten-minute expiration.
 */
package com.b21.feature.filterpostsections.data

import com.jakewharton.rxrelay2.PublishRelay
import brand.Brand
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.extensions.toResponse
import com.zenrizo.clean.data.base.net.ExceptionLogger
import filter.BrandFilterRepository
import app.model.Response
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import app.profiles.AgeRange
import app.profiles.Gender
import result.Result
import org.threeten.bp.temporal.ChronoUnit

class FilterBrandDataRepository(
	private val apiRepository: FilterBrandApiRepository,
	private val brandsCache: Cache<String, Result<Throwable, List<Brand>>>,
	private val exceptionLogger: ExceptionLogger,
	private val expirationTimerFactory: ExpirationTimer.Factory,
) : BrandFilterRepository {

	/**
	 * Builds the key from each argument's string form, so a missing age range still gives a
	 * distinct key, e.g. country ES with no age range gives FILTER_POSTS_BRANDS_<gender>_ES_null.
	 */
	private fun filterPostsKey(gender: Gender, countryCode: String, ageGroup: AgeRange?): String =
		"FILTER_POSTS_BRANDS_${gender}_${countryCode}_$ageGroup"

	private fun brands(
		key: String,
		seed: Single<Result<Throwable, List<Brand>>>,
	): Flowable<Result<Throwable, List<Brand>>> =

		brandsCache.cache(
			key = key,
			// Emits the seed once, then re-runs it on every refresh request for this key
			factory = {
				Flowable.merge(
					seed.toFlowable(),
					refreshBrands.filter { it == key }.flatMapSingle { seed }.toFlowable(BackpressureStrategy.LATEST)
				)
			},
			refresh = { refreshBrands.accept(key) },
			expiration = { expirationDefault() }
		)

	override fun filterPostsBrands(
		gender: Gender,
		countryCode: String,
		ageGroup: AgeRange?,
	): Flowable<Response<List<Brand>, Boolean>> {
		return brands(
			filterPostsKey(gender, countryCode, ageGroup),
			apiRepository.filterPostsBrands(gender, countryCode, ageGroup).onErrorReturn {
				exceptionLogger.logException(RuntimeException(it))
				Result.error(RuntimeException("Error in filterPostsBrands response"))
			}
		).map {
			(if (it is Result.Success) Result.Success(it.value) else it).toResponse()
		}
	}

	/**
	 * Takes effect only while a flow for the same key is subscribed, because PublishRelay keeps no
	 * values for later subscribers.
	 */
	override fun filterPostsBrandsForceRefresh(
		gender: Gender,
		countryCode: String,
		ageGroup: AgeRange?,
	): Unit = refreshBrands.accept(filterPostsKey(gender, countryCode, ageGroup))

	/**
	 * Shared by all keys; each cached flow filters it for its own key.
	 */
	private val refreshBrands = PublishRelay.create<Any>()
	private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }
}
