/*
 * Serves post-filter categories as cached streams, with one cache key for each gender, country and
 * age range combination. Each stream starts with an API fetch and fetches again whenever its key
 * is pushed through a shared relay, either by the cache's refresh callback or by a forced refresh.
 * API errors are logged and replaced by an empty failed response.
 */
package com.b21.feature.filterpostsections.data

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import com.jakewharton.rxrelay2.PublishRelay
import category.Category
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import filter.CategoryFilterRepository
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import org.threeten.bp.temporal.ChronoUnit

class FilterCategoryDataRepository(
    private val categoryApiRepository: FilterCategoryApiRepository,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    private val categoriesCache: Cache<String, Response<List<Category>, Boolean>>
) : CategoryFilterRepository {

    /**
     * Shared by every key's stream, each of which filters for its own key; keys sent while no
     * stream is subscribed are simply dropped.
     */
    private val refreshCategories = PublishRelay.create<Any>()

    /**
     * Creates a fresh ten-minute timer on each call.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    // Emits the seed first, then fetches it again on every refresh requested for this key.
    private fun categories(key: String, seed: () -> Single<Response<List<Category>, Boolean>>): Flowable<Response<List<Category>, Boolean>> =
        categoriesCache.cache(key, {
            // With LATEST backpressure, only the newest refetch is kept if the consumer falls
            // behind.
            Flowable.merge(
                seed().toFlowable(),
                refreshCategories
                    .filter { it == key }
                    .flatMapSingle { seed() }
                    .toFlowable(BackpressureStrategy.LATEST)
            )
        }, { refreshCategories.accept(key) }, { expirationDefault() })

    /**
     * A null age range is rendered as "null" at the end of the key.
     */
    private fun keyFilterPosts(gender: Gender, countryCode: String, ageGroup: AgeRange?) =
        "CATEGORIES_FILTER_POSTS_${gender}_${countryCode}_$ageGroup"

    override fun filterPostsCategories(
        gender: Gender, countryCode: String, ageGroup: AgeRange?
    ): Flowable<Response<List<Category>, Boolean>> =
        categories(keyFilterPosts(gender, countryCode, ageGroup)) {
            // Turning errors into Response(null, false) stops one failed fetch from ending the
            // merged stream.
            categoryApiRepository.filterPostsCategories(gender, countryCode, ageGroup).onErrorReturn {
                exceptionLogger.logException(RuntimeException(it))
                Response(null, false)
            }
        }

    override fun filterPostsCategoriesForceRefresh(gender: Gender, countryCode: String, ageGroup: AgeRange?) {
        refreshCategories.accept(keyFilterPosts(gender, countryCode, ageGroup))
    }
}
