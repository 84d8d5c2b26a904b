/*
 * Builds the network, JSON, cache and paging objects for the rewards feature. provideMoshi sets up
 * a Moshi, and provideRetrofit turns a Moshi into the Retrofit converter. provideRewardsApi then
 * creates the REST interface from a Retrofit. The caches are keyed by String and hold Result
 * values that carry either an error or data. Each seed loads the next page from a URL through
 * RewardsApiRepository and is given an ExceptionLogger.
 */
package app.rewards.component

import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.data.moshi.BigDecimalAdapter
import com.zenrizo.clean.data.moshi.LocalDateAdapter
import com.b21.feature.rewards.data.RewardsApiRepository
import com.b21.feature.rewards.data.RewardsRestApi
import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import okhttp3.OkHttpClient
import dagger.Lazy
import app.model.Page
import result.Result
import org.threeten.bp.Instant
import app.payout.NewRewardsPerformance
import app.payout.RewardsPerformance
import app.payout.RewardsSummary
import app.payout.Withdrawal

abstract class RewardsModule {

    /**
     * The factory methods live in the companion, so they can be called without an instance of the
     * abstract class.
     */
    companion object {

        fun provideRewardsApi(retrofit: Retrofit): RewardsRestApi =
                retrofit.create(RewardsRestApi::class.java)

        /**
         * Reads the clock on each call, so each call returns the instant at which it runs.
         */
        fun provideCurrentDateTime(): Instant = Instant.now()

        /**
         * Responses are converted with the given Moshi, and RxJava 2 calls are subscribed on the
         * io scheduler instead of the caller's thread.
         */
        fun provideRetrofit(apiBaseUrl: String, moshi: Moshi,
                            okHttpClient: Lazy<OkHttpClient>): Retrofit =
                Retrofit.Builder()
                        .baseUrl(apiBaseUrl)
                        .addConverterFactory(MoshiConverterFactory.create(moshi))
                        .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                        // The OkHttpClient is only obtained when a call is made.
                        .callFactory { okHttpClient.get().newCall(it) }
                        .build()

        /**
         * The brands cache is created with 16, while every other cache below is created with 1.
         */
        fun provideBrandsCache(): Cache<String, Result<Throwable, List<RewardsSummary>>> =
                Cache(16)

        fun provideRecentActivityCache(): Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> =
                Cache(1)

        fun provideBreakdownCache(): Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> =
                Cache(1)

        fun provideRewardsPerformanceCache(): Cache<String, Result<Throwable, Page<List<RewardsPerformance>>>> =
                Cache(1)

        fun provideLastWithdrawalsCache(): Cache<String, Result<Throwable, Page<List<Withdrawal>>>> =
                Cache(1)

        fun provideNewRewardsCache(): Cache<String, Result<Throwable, Page<List<NewRewardsPerformance>>>> =
                Cache(1)

        /**
         * Each seed wraps a repository call that loads the page at a given URL. The breakdown and
         * recent-activity seeds use the same rewards-performance call as this one.
         */
        fun provideRewardsPerformanceSeed(repository: RewardsApiRepository,
                                          exceptionLogger: ExceptionLogger): EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> =
                EitherPagesSeed({ url -> repository.getNextPageRewardsPerformance(url) }, exceptionLogger)

        fun provideBreakdownSeed(repository: RewardsApiRepository,
                                 exceptionLogger: ExceptionLogger): EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> =
                EitherPagesSeed({ url -> repository.getNextPageRewardsPerformance(url) }, exceptionLogger)

        /**
         * Only this seed calls getNextPageNewRewardsResponse, which matches its
         * NewRewardsPerformance page type.
         */
        fun provideNewRewardsSeed(repository: RewardsApiRepository,
                                  exceptionLogger: ExceptionLogger): EitherPagesSeed<Throwable, Page<List<NewRewardsPerformance>>> =
                EitherPagesSeed({ url -> repository.getNextPageNewRewardsResponse(url) }, exceptionLogger)

        fun provideLastWithdrawalsSeed(repository: RewardsApiRepository,
                                       exceptionLogger: ExceptionLogger): EitherPagesSeed<Throwable, Page<List<Withdrawal>>> =
                EitherPagesSeed({ url -> repository.getNextPageLastWithdrawals(url) }, exceptionLogger)

        fun provideRecentActivitySeed(repository: RewardsApiRepository,
                                      exceptionLogger: ExceptionLogger): EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>> =
                EitherPagesSeed({ url -> repository.getNextPageRewardsPerformance(url) }, exceptionLogger)

        /**
         * Adapters are added in order: BigDecimal, then the billing factory, then LocalDate. Moshi
         * checks added adapters before its built-in ones, so these take over their types.
         */
        fun provideMoshi(): Moshi =
                Moshi.Builder().add(BigDecimalAdapter())
                    .add(BillingInformationAdapterFactory())
                    .add(LocalDateAdapter())
                    .build()
    }
}
