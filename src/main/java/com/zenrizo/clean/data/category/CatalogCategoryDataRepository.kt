/*
 * Serves category lists from a keyed cache and refetches through the API repository when a refresh
 * arrives for the same key. The public categories builds a key from every filter and passes a
 * fetcher to the private categories. That method registers a stream factory, a refresh action and
 * an expiration with the cache. categoriesForceRefresh and the cache's refresh callback both push
 * the key into refreshCategories.
 */
package com.zenrizo.clean.data.category

import app.model.Response
import app.profiles.AgeRange
import category.Category
import category.CategoryRepository
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import org.threeten.bp.temporal.ChronoUnit

class CatalogCategoryDataRepository(private val catalogCategoryApiRepository: CatalogCategoryApiRepository,
                                    private val expirationTimerFactory: ExpirationTimer.Factory,
                                    private val exceptionLogger: ExceptionLogger,
                                    private val categoriesCache: Cache<String, Response<List<Category>, Boolean>>
) : CategoryRepository {

    /**
     * One relay is shared by all keys, and each cached stream filters it for its own key. Pushing
     * a key only affects the streams built for that key.
     */
    internal val refreshCategories = PublishRelay.create<Any>()

    /**
     * Creates a new 10 ChronoUnit.MINUTES timer on each call, so cache entries never share one timer.
     */
    private val expirationDefault = { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    /**
     * Every filter is part of the key, so calls that differ in any argument get separate cache
     * entries. A null brandId is rendered as the text "null" by the string template.
     */
    private fun key(ageGroup: AgeRange,
                    genderId: String,
                    countryCode: String,
                    brandId: String? = null,
                    isShopInAppEnable: Boolean) = "CATEGORIES_${ageGroup}_${genderId}_${countryCode}_${brandId}_${isShopInAppEnable}"

    override fun categories(ageGroup: AgeRange,
                            genderId: String,
                            countryCode: String,
                            brandId: String?,
                            isShopInAppEnable: Boolean
    ): Flowable<Response<List<Category>, Boolean>> {
        return categories(key(ageGroup, genderId, countryCode, brandId, isShopInAppEnable)) {
            // Errors become Response(null, false) after logging. Inside switchMapSingle an error
            // would end the concat stream, and later refreshes for this key would then be lost.
            catalogCategoryApiRepository.categories(ageGroup, genderId, countryCode, brandId, isShopInAppEnable).onErrorReturn {
                exceptionLogger.logException(RuntimeException(it))
                Response(null, false)
            }
        }
    }

    override fun categoriesForceRefresh(ageGroup: AgeRange,
                                        genderId: String,
                                        countryCode: String,
                                        brandId: String?,
                                        isShopInAppEnable: Boolean) {
        refreshCategories.accept(key(ageGroup, genderId, countryCode, brandId, isShopInAppEnable))
    }

    /**
     * concat subscribes to the relay only after the first fetch completes, and PublishRelay does
     * not replay, so a refresh pushed earlier is missed. switchMapSingle drops an in-flight fetch
     * when a newer refresh arrives. LATEST keeps only the newest result for a slow subscriber.
     */
    private fun categories(key: String, fetcher: () -> Single<Response<List<Category>, Boolean>>): Flowable<Response<List<Category>, Boolean>> = categoriesCache.cache(
        key = key,
        // First fetch, then fetch again each time this key is refreshed
        factory = {
            Flowable.concat(
                fetcher().toFlowable(),
                refreshCategories
                    .filter { it == key }
                    .switchMapSingle { fetcher() }
                    .toFlowable(BackpressureStrategy.LATEST)
            )
        },
        refresh = { refreshCategories.accept(key) },
        expiration = { expirationDefault() }
    )

}
