/*
 * Serves rewards data as cached Flowables of Result, built on top of RewardsApiRepository. Each
 * list method wraps an API Single as a seed that logs failures through ExceptionLogger and turns
 * them into Result.left, so failures travel as values. The seed goes to Cache.cache under a string
 * key, with a factory that combines the first load, reloads fired by a PublishRelay and further
 * pages supplied by an EitherPagesSeed. The forceRefresh methods push into those relays, and the
 * loadNext methods push URLs into the page seeds. One-shot calls such as bills and billing
 * information go straight to the API.
 */
package com.b21.feature.rewards.data

import app.extensions.formatWithPattern
import app.model.Page
import app.model.Price
import app.payout.Bill
import app.payout.BillingInformation
import app.payout.NewRewards
import app.payout.NewRewardsPerformance
import app.payout.RewardsPerformance
import app.payout.RewardsSummary
import app.payout.Withdrawal
import com.jakewharton.rxrelay2.PublishRelay
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import org.threeten.bp.temporal.ChronoUnit
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import app.rewards.model.AggregateBy
import rewards.AggregateByKeys
import rewards.GroupBy
import app.rewards.model.RewardsStatus
import rewards.RewardsStatusKeys
import app.rewards.model.RewardsTab
import rewards.RewardsTabKeys
import app.rewards.model.SortOption
import rewards2.RewardsRepository
import result.Result
import org.threeten.bp.Instant

/**
 * Each list family gets its own page-list factory, cache and page seed. The rewards summary has a
 * cache but no page factory or seed.
 */
class RewardsDataRepository constructor(
    private val apiRepository: RewardsApiRepository,
    private val eitherPageListFactory: ObservableEitherPageListFactory<Throwable, RewardsPerformance>,
    private val breakdownSalesEitherPageListFactory: ObservableEitherPageListFactory<Throwable, RewardsPerformance>,
    private val recentActivityEitherPageListFactory: ObservableEitherPageListFactory<Throwable, RewardsPerformance>,
    private val newRewardsEitherPageListFactory: ObservableEitherPageListFactory<Throwable, NewRewardsPerformance>,
    private val withdrawalsEitherPageListFactory: ObservableEitherPageListFactory<Throwable, Withdrawal>,
    private val cache: Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>,
    private val pagesSeed: EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>,
    private val breakdownSalesCache: Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>,
    private val breakdownSalesPagesSeed: EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>,
    private val rewardsSummaryCache: Cache<String, Result<Throwable, List<RewardsSummary>>>,
    private val recentActivityCache: Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>>,
    private val recentActivityPagesSeed: EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>,
    private val newRewardsResponseCache: Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>>,
    private val newRewardsResponsePageSeed: EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>>,
    private val withdrawalsCache: Cache<String, Result<Throwable, Page<List<Withdrawal>>>>,
    private val withdrawalsPageSeed: EitherPagesSeed<Throwable, Page<List<Withdrawal>>>,
    private val exceptionLogger: ExceptionLogger,
    private val expirationTimerFactory: ExpirationTimer.Factory
) : RewardsRepository {

    // There is one relay per stream family, and each emission re-runs that family's seed through
    // switchMapSingle, dropping any reload still in flight. Only the summary relay filters on the
    // emitted value. For the others the value is never read, so any push reloads every active
    // stream built on that relay.
    private val refreshRelay = PublishRelay.create<Any>()
    private val breakdownSalesRefreshRelay = PublishRelay.create<Any>()
    // Internal visibility lets other code in the module push summary keys. getRewardsSummary
    // filters this relay by key.
    internal val rewardsSummaryRefreshRelay = PublishRelay.create<Any>()
    private val recentActivityRefreshRelay = PublishRelay.create<Any>()
    private val newRewardsRefreshRelay = PublishRelay.create<Any>()
    private val withdrawalsRefreshRelay = PublishRelay.create<Any>()

    // Builds a 12-hour timer each time the cache invokes it. Every cached stream in this class
    // uses it.
    private val expirationOneDay: () -> Expired = { expirationTimerFactory.create(12, ChronoUnit.HOURS) }

    // Bill creation and acceptance, billing details, new-rewards totals and the withdrawals total
    // pass straight through, with no cache and no error logging.
    override fun createBill(): Single<Result<Throwable, Bill>> {
        return apiRepository.createBill()
    }

    override fun acceptBill(billId: String?): Single<Result<Throwable, Price>> {
        return apiRepository.acceptBill(billId)
    }

    override fun getBillingInformation(): Single<Result<Throwable, BillingInformation>> {
        return apiRepository.getBillingInformation()
    }

    override fun setBillingInformation(billingInformation: BillingInformation): Single<Result<SetPaymentInformationException, Unit>> {
        return apiRepository.setBillingInformation(billingInformation)
    }

    override fun getRewardsSummary(
        dateTo: Instant,
        limit: Int,
        aggregatedBy: AggregateBy,
        rewardsSource: RewardsTab
    ): Flowable<Result<Throwable, List<RewardsSummary>>> {
        // onErrorReturn logs the failure and converts it to Result.left. This way neither the
        // first load nor a later reload ends the merged stream with an error. The other list
        // methods repeat this step.
        val seed = apiRepository.getRewardsSummary(dateTo, limit, aggregatedBy, rewardsSource)
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, List<RewardsSummary>>(it)
            }
        // The key includes every argument, so each combination of day, limit, aggregation and tab
        // gets its own cached stream. The refresh lambda pushes that same key so the filter below
        // lets it through.
        return rewardsSummaryCache.cache(
            key = rewardsSummaryKey(dateTo, limit, aggregatedBy, rewardsSource),
            factory = {
                // Emits the seed once, then again each time this summary's key is refreshed
                Flowable.merge(
                    seed.toFlowable(),
                    rewardsSummaryRefreshRelay.filter { it == rewardsSummaryKey(dateTo, limit, aggregatedBy, rewardsSource) }
                        .switchMapSingle { seed }
                        .toFlowable(BackpressureStrategy.LATEST)
                )
            },
            refresh = { rewardsSummaryRefreshRelay.accept(rewardsSummaryKey(dateTo, limit, aggregatedBy, rewardsSource)) },
            expiration = expirationOneDay
        )
    }

    // Returns daily performance for one tag: sorted by date, aggregated by day and filtered by
    // GroupBy.TAG with the tag id.
    override fun getRewardsPerformance(tagId: String): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>> {
        val seed = apiRepository.getRecentActivitySales(
            sortBy = SortOption.DATE,
            aggregateBy = AggregateBy.DAY,
            filterType = GroupBy.TAG,
            filterValue = tagId
        )
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<RewardsPerformance>>>(it)
            }
        // Each tag has its own cache key. However, the refresh relay and recentActivityPagesSeed
        // are shared, so a refresh reloads every cached tag stream. The same page-seed flowable is
        // also handed to each tag's factory.
        return recentActivityCache.cache(
            key = recentActivityCacheKey(tagId),
            factory = {
                recentActivityEitherPageListFactory.generateEitherObservable(
                    seed,
                    recentActivityRefreshRelay.switchMapSingle { seed }.toFlowable(BackpressureStrategy.LATEST),
                    recentActivityPagesSeed.flowable
                )
            },
            refresh = { recentActivityRefreshRelay.accept(recentActivityCacheKey(tagId)) },
            expiration = expirationOneDay
        )
    }

    override fun getRewardsSales(
        fromDate: Instant,
        toDate: Instant
    ): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>> {
        // Returns sales per tag between the two dates, sorted by estimated rewards.
        val seed = apiRepository.getBreakdownSales(
            fromDate,
            toDate,
            SortOption.ESTIMATED_REWARDS,
            AggregateBy.TAG_ID
        ).onErrorReturn {
            exceptionLogger.logException(it)
            Result.left<Throwable, Page<List<RewardsPerformance>>>(it)
        }
        // The key embeds both formatted dates, but refresh sends a constant value. Because this
        // relay ignores its value, any refresh reloads every cached date range.
        return breakdownSalesCache.cache(
            key = "BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY_${fromDate.formatWithPattern("yyyy-MM-dd")}_${toDate.formatWithPattern(
                "yyyy-MM-dd"
            )}",
            factory = {
                breakdownSalesEitherPageListFactory.generateEitherObservable(
                    seed,
                    breakdownSalesRefreshRelay.switchMapSingle { seed }
                        .toFlowable(BackpressureStrategy.LATEST),
                    breakdownSalesPagesSeed.flowable
                )
            },
            refresh = { breakdownSalesRefreshRelay.accept("BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY") },
            expiration = expirationOneDay
        )
    }

    // This list takes no arguments, so one fixed key covers it.
    override fun getLastWithdrawals(): Flowable<Result<Throwable, Page<List<Withdrawal>>>> {
        val seed = apiRepository.getLastWithdrawals()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<Withdrawal>>>(it)
            }
        return withdrawalsCache.cache(
            key = "LAST_WITHDRAWALS_KEY",
            factory = {
                withdrawalsEitherPageListFactory.generateEitherObservable(
                    seed,
                    withdrawalsRefreshRelay.switchMapSingle { seed }.toFlowable(BackpressureStrategy.LATEST),
                    withdrawalsPageSeed.flowable
                )
            },
            refresh = { withdrawalsRefreshRelay.accept("LAST_WITHDRAWALS_KEY") },
            expiration = expirationOneDay,
        )
    }

    // Has no override modifier. Its paging goes through url() and its reloads through
    // refreshRewardsProducts(), both tied to the fields used here.
    fun getRewardsProducts(): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>> {
        val seed = apiRepository.getRecentActivityAll()
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<RewardsPerformance>>>(it)
            }
        return cache.cache(
            key = "REWARDS_PRODUCTS",
            factory = {
                eitherPageListFactory.generateEitherObservable(
                    seed,
                    refreshRelay.switchMapSingle { seed }.toFlowable(BackpressureStrategy.LATEST),
                    pagesSeed.flowable
                )
            },
            refresh = { refreshRelay.accept("REWARDS_PRODUCTS") },
            expiration = expirationOneDay
        )
    }

    override fun getNewRewards(): Single<Result<Throwable, NewRewards>> {
        return apiRepository.getNewRewards()
    }

    // Shared by both new-rewards queries: they use one cache, one relay and one page seed, and
    // differ only in key and seed. Because the relay ignores its value, refreshing either query
    // reloads every cached new-rewards stream, date-range and by-status alike.
    private fun getNewRewardsSales(
        cacheKey: String,
        seed: Single<Result<Throwable, Page<List<NewRewardsPerformance>>>>
    ): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>> {
        return newRewardsResponseCache.cache(
            key = cacheKey,
            factory = {
                newRewardsEitherPageListFactory.generateEitherObservable(
                    seed,
                    newRewardsRefreshRelay.switchMapSingle { seed }.toFlowable(BackpressureStrategy.LATEST),
                    newRewardsResponsePageSeed.flowable
                )
            },
            refresh = { newRewardsRefreshRelay.accept(cacheKey) },
            expiration = expirationOneDay
        )
    }

    override fun getNewRewardsSales(
        fromDate: Instant,
        toDate: Instant,
        type: RewardsTab
    ): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>> {
        // The key is built from the same arguments that forceRefreshNewRewardsSales uses, so the
        // two stay in step.
        val cacheKey = newRewardsSummaryKey(fromDate, toDate, type)
        val seed = apiRepository.getNewBreakdownSales(fromDate, toDate, type)
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<NewRewardsPerformance>>>(it)
            }
        return getNewRewardsSales(cacheKey, seed)
    }

    override fun getNewRewardsSalesByStatus(
        fromDate: Instant?,
        status: RewardsStatus
    ): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>> {
        // A null fromDate is allowed here and is carried into both the key and the request.
        val cacheKey = newRewardsByStatusSummaryKey(fromDate, status)
        val seed = apiRepository.getNewBreakdownSalesByStatus(fromDate, status)
            .onErrorReturn {
                exceptionLogger.logException(it)
                Result.left<Throwable, Page<List<NewRewardsPerformance>>>(it)
            }
        return getNewRewardsSales(cacheKey, seed)
    }

    // Both next-page methods feed the same page seed. That seed's flowable was given to the
    // factory of every new-rewards stream.
    override fun loadNextNewRewardsPage(url: String) {
        newRewardsResponsePageSeed.requestUrl(url)
    }

    override fun loadNextNewRewardsByStatusPage(url: String) {
        newRewardsResponsePageSeed.requestUrl(url)
    }

    // Sends the URL to the seed shared by all per-tag performance streams.
    override fun loadNextRewardsPerformancePage(url: String) {
        recentActivityPagesSeed.requestUrl(url)
    }

    override fun loadNextSalesPage(url: String) {
        breakdownSalesPagesSeed.requestUrl(url)
    }

    override fun loadNextWithdrawalsPage(url: String) {
        withdrawalsPageSeed.requestUrl(url)
    }

    // The total is fetched live on each call and is never cached.
    override fun getLastWithdrawalsTotalAmount(): Single<Result<Throwable, Price>> {
        return apiRepository.rewardsHistoryTotal()
    }

    // Pushes this tag's key, but the relay does not filter on it.
    override fun forceRefreshPerformance(tagId: String) {
        recentActivityRefreshRelay.accept(recentActivityCacheKey(tagId))
    }

    override fun forceRefreshSummary(
        dateTo: Instant,
        limit: Int,
        aggregatedBy: AggregateBy,
        rewardsType: RewardsTab
    ) {
        // Rebuilds the key getRewardsSummary used. The arguments must give the same formatted day,
        // limit, aggregation and tab, or the filter drops the push and nothing reloads.
        rewardsSummaryRefreshRelay.accept(
            rewardsSummaryKey(
                dateTo,
                limit,
                aggregatedBy,
                rewardsType
            )
        )
    }

    // Any sales stream reloads, whatever dates it was built for.
    override fun forceRefreshSales() {
        breakdownSalesRefreshRelay.accept("BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY")
    }

    override fun forceRefreshNewRewardsSales(
        fromDate: Instant,
        toDate: Instant,
        type: RewardsTab
    ) {
        newRewardsRefreshRelay.accept(newRewardsSummaryKey(fromDate, toDate, type))
    }

    // A null from matches a stream created with a null start, since both keys use the NULL
    // segment.
    override fun forceRefreshNewRewardsSalesByStatus(from: Instant?, status: RewardsStatus) {
        newRewardsRefreshRelay.accept(newRewardsByStatusSummaryKey(from, status))
    }

    override fun forceRefreshLastWithdrawals() {
        withdrawalsRefreshRelay.accept("LAST_WITHDRAWALS_KEY")
    }

    // For example, tag abc gives RECCENT_ACTIVITY_KEY_abc.
    private fun recentActivityCacheKey(tagId: String) = "RECCENT_ACTIVITY_KEY_${tagId}"


    // Requests a rewards-products page by URL through the products page seed.
    fun url(page: String) {
        pagesSeed.requestUrl(page)
    }

    fun refreshRewardsProducts() {
        refreshRelay.accept("REWARDS_PRODUCTS")
    }

    // With limit 10 the key is REWARDS_SUMMARY_KEY_<day>_10_<aggregate key>_<tab key>, where day
    // is dateTo in yyyy-MM-dd. Two instants on the same formatted day therefore share one cached
    // stream.
    internal fun rewardsSummaryKey(
        dateTo: Instant,
        limit: Int,
        aggregatedBy: AggregateBy,
        rewardsSource: RewardsTab
    ): String {
        return "REWARDS_SUMMARY_KEY_${dateTo.formatWithPattern("yyyy-MM-dd")}_${limit}_${AggregateByKeys.key(
            aggregatedBy
        )}_${RewardsTabKeys.key(rewardsSource)}"
    }

    // Only the days, not the times, of both instants go into the key, followed by the tab key.
    private fun newRewardsSummaryKey(
        dateFrom: Instant,
        dateTo: Instant,
        rewardsType: RewardsTab
    ): String =
        "NEW_REWARDS_SUMMARY_KEY_${dateFrom.formatWithPattern("yyyy-MM-dd")}_${dateTo.formatWithPattern(
            "yyyy-MM-dd"
        )}_${RewardsTabKeys.key(rewardsType)}"

    // A null start writes the literal NULL segment, so all null-start queries for one status share
    // a single key.
    private fun newRewardsByStatusSummaryKey(
        from: Instant?,
        rewardsStatus: RewardsStatus
    ): String =
        "NEW_REWARDS_BY_STATUS_SUMMARY_KEY_${from?.formatWithPattern("yyyy-MM-dd") ?: "NULL"}_${RewardsStatusKeys.key(
            rewardsStatus
        )}"

}

/**
 * These hold the same text as the literal keys passed by the products, sales and withdrawals
 * methods.
 */
private const val REWARDS_PRODUCTS_KEY = "REWARDS_PRODUCTS"
private const val BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY = "BREAKDOWN_SALES_REWARDS_PRODUCTS_KEY"
private const val LAST_WITHDRAWALS_KEY = "LAST_WITHDRAWALS_KEY"
