package com.b21.feature.filterpostsections.data

import app.model.Response
import app.profiles.AgeRange
import app.profiles.Gender
import com.jakewharton.rxrelay2.PublishRelay as c_2
import category.Category
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import filter.CategoryFilterRepository
import io.reactivex.BackpressureStrategy as a_2
import io.reactivex.Flowable as h_2
import io.reactivex.Single as v_2
import org.threeten.bp.temporal.ChronoUnit as b_2

class FilterCategoryDataRepository(
    private val categoryApiRepository: FilterCategoryApiRepository,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    private val categoriesCache: Cache<String, Response<List<Category>, Boolean>>
) : CategoryFilterRepository {

    /**
     * Refreshes carry a cache key, which each stream compares with its own, so one filter
     * combination can be refreshed without refetching the others.
     */
    private val refreshCategories = c_2.create<Any>()

    /**
     * Each cache entry gets a new ten-minute expiration timer.
     */
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10, b_2.MINUTES) }

    // Emits the seed first, then fetches it again on every refresh requested for this key.
    private fun categories(key: String, seed: () -> v_2<Response<List<Category>, Boolean>>): h_2<Response<List<Category>, Boolean>> =
        categoriesCache.cache(key, {
            h_2.merge(
                seed().toFlowable(),
                refreshCategories
                    .filter { it == key }
                    .flatMapSingle { seed() }
                    .toFlowable(a_2.LATEST)
            )
        }, { refreshCategories.accept(key) }, { expirationDefault() })

    /**
     * Every request parameter is part of the key; a null ageGroup renders as "null", giving it its
     * own entry.
     */
    private fun keyFilterPosts(gender: Gender, countryCode: String, ageGroup: AgeRange?) =
        "CATEGORIES_FILTER_POSTS_${gender}_${countryCode}_$ageGroup"

    override fun filterPostsCategories(
        gender: Gender, countryCode: String, ageGroup: AgeRange?
    ): h_2<Response<List<Category>, Boolean>> =
        categories(keyFilterPosts(gender, countryCode, ageGroup)) {
            // A failed request is logged and replaced by Response(null, false).
            categoryApiRepository.filterPostsCategories(gender, countryCode, ageGroup).onErrorReturn {
                exceptionLogger.logException(RuntimeException(it))
                Response(null, false) as Response<List<Category>, Boolean>
            }
        }

    /**
     * The key must be built from exactly the parameters of the earlier filterPostsCategories call,
     * or no cached stream matches it.
     */
    override fun filterPostsCategoriesForceRefresh(gender: Gender, countryCode: String, ageGroup: AgeRange?) {
        refreshCategories.accept(keyFilterPosts(gender, countryCode, ageGroup))
    }
}
