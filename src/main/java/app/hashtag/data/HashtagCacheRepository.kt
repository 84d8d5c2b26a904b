/*
 * Serves hashtag autocomplete suggestions, recent hashtags and paged hashtag groups, each wrapped
 * in a keyed cache with a ten-minute expiration. Each method builds a seed Single from the API
 * that logs any error and turns it into a left Result, so the error reaches subscribers as a
 * value. The cache gets a factory that merges the seed with re-fetches fired when the shared
 * refreshRelay emits that method's key. It also gets a refresh callback that pushes the same key
 * into the relay. As a BrandRepository, getPopularBrands returns recent hashtags and
 * getBrandsByCountry returns hashtag groups.
 */
package app.hashtag.data

import app.brands.BrandRepository
import app.hashtags.HashtagGroup
import app.model.Page
import app.profiles.Gender
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.core.hashtag.data.HashtagRepository
import model.hashtag.Hashtag
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import result.Result
import org.threeten.bp.temporal.ChronoUnit

class HashtagCacheRepository(
    private val apiRepository: HashtagRepository,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val hashtagAutocompleteCache: Cache<String, Result<Throwable, List<Hashtag>>>,
    private val recentHashtagCache: Cache<String, Result<Throwable, List<Hashtag>>>,
    private val hashtagGroupsCache: Cache<String, Result<Throwable, Page<List<HashtagGroup>>>>,
    private val hashtagGroupsPages: EitherPagesSeed<Throwable, Page<List<HashtagGroup>>>,
    private val hashtagGroupObservableFactory: ObservableEitherPageListFactory<Throwable, HashtagGroup>
) : BrandRepository {

    /**
     * Shared by all three methods; each listener filters by its own key, so a refresh for one key
     * re-fetches only that stream.
     */
    private val refreshRelay = PublishRelay.create<Any>()
    /**
     * A lambda, so each cache call asks the factory for its own ten-minute timer.
     */
    private val expiration: () -> Expired =
        { expirationTimerFactory.create(10, ChronoUnit.MINUTES) }

    /**
     * For example, the prefix "cat" gives the key "hashtag_cat".
     */
    private fun hashtagKey(prefix: String) = "hashtag_$prefix"

    /**
     * The country code "US" gives "US_" followed by the gender's enum name.
     */
    private fun groupKey(countryCode: String, gender: String) = "${countryCode}_$gender"

    private fun recentHashtagsKey() = "RECENT_HASHTAGS"

    /**
     * Logging and wrapping the error keeps the cached stream alive, so later refreshes can still
     * emit.
     */
    private fun onGroupsError(it: Throwable): Result<Throwable, Page<List<HashtagGroup>>> {
        exceptionLogger.logException(it)
        return Result.left(it)
    }

    private fun onAutocompleteError(it: Throwable): Result<Throwable, List<Hashtag>> {
        exceptionLogger.logException(it)
        return Result.left(it)
    }

    private fun onRecentError(it: Throwable): Result<Throwable, List<Hashtag>> {
        exceptionLogger.logException(it)
        return Result.left(it)
    }

    override fun searchSuggestions(prefix: String): Flowable<Result<Throwable, List<Hashtag>>> {

        // The same seed serves the first load and every refresh, so each refresh subscribes to it
        // again and repeats the API call.
        val seed = apiRepository.searchHashtags(prefix, null).onErrorReturn(::onAutocompleteError)
        return hashtagAutocompleteCache.cache(
            hashtagKey(prefix),
            {
                // The seed emits first, then one result for each matching relay key; LATEST keeps
                // only the newest pending refresh when the consumer lags.
                Flowable.merge(
                    seed.toFlowable(),
                    refreshRelay
                        .filter { it == hashtagKey(prefix) }
                        .flatMapSingle { seed }
                        .toFlowable (BackpressureStrategy.LATEST)
                )
            },
            { refreshRelay.accept(hashtagKey(prefix)) },
            expiration
        )
    }

    override fun getPopularBrands(): Flowable<Result<Throwable, List<Hashtag>>> {
        val seed = apiRepository.getRecentHashtags().onErrorReturn(::onRecentError)
        return recentHashtagCache.cache(
            recentHashtagsKey(),
            {
                Flowable.merge(
                    seed.toFlowable(),
                    refreshRelay.filter { recentHashtagsKey() == it }.flatMapSingle { seed }
                        .toFlowable (BackpressureStrategy.LATEST)
                )
            },
            { refreshRelay.accept(recentHashtagsKey()) },
            expiration
        )
    }

    override fun getBrandsByCountry(countryCode: String, gender: Gender)
            : Flowable<Result<Throwable, Page<List<HashtagGroup>>>> {

        val seed = apiRepository
            .getHashtagGroups(countryCode, gender.name)
            .onErrorReturn(::onGroupsError)

        return hashtagGroupsCache.cache(
            groupKey(countryCode, gender.name),
            {
                // switchMap drops an unfinished refresh when a newer one arrives, unlike
                // flatMapSingle in the other two methods.
                val refresh = refreshRelay
                    .filter { it == groupKey(countryCode, gender.name) }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .switchMap { seed.toFlowable() }

                // The factory receives the first load, the refreshes and the flowable of
                // hashtagGroupsPages, and builds the paged stream from them.
                hashtagGroupObservableFactory.generateEitherObservable(
                    seed, refresh,
                    hashtagGroupsPages.flowable
                )
            },
            { refreshRelay.accept(groupKey(countryCode, gender.name)) },
            expiration
        )
    }

}
