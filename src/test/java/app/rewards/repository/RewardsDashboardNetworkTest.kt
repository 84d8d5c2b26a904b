/*
 * Runs the rewards use cases, view models and RewardsDataRepository end to end over HTTP against a
 * local Backend started before each test. Setup logs in through the password token endpoint. It
 * then builds a Retrofit client whose interceptor adds the bearer token to every request and whose
 * call adapter uses the trampoline scheduler, so blockingFirst() returns synchronously. The tests
 * assert the day buckets, totals and post ids that the backend returns for May 2024.
 */
package app.rewards.repository

import app.breakdown2.BreakdownSelectionFilter
import app.model.Page
import app.network.ApiEndpoints
import app.network.NetworkModule
import app.payout.NewRewardsPerformance
import app.payout.RewardsPerformance
import app.payout.RewardsSummary
import app.payout.Withdrawal
import app.profiles.ContestType
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsStatus
import app.rewards.model.RewardsTab
import backendstub.Backend
import com.b21.feature.rewards.data.RewardsApiRepository
import com.b21.feature.rewards.data.RewardsDataRepository
import com.b21.feature.rewards.data.RewardsRestApi
import com.zenrizo.clean.data.base.EitherPagesSeed
import com.zenrizo.clean.data.base.ObservableEitherPageListFactory
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.net.ExceptionLogger
import feature.breakdown.BreakdownDetailsViewModel
import feature.breakdown.BreakdownState
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import result.Result
import rewards.ChartEvent
import rewards.ChartState
import rewards.SuperLinksRewardsViewModel
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** The rewards dashboard: use cases -> RewardsDataRepository -> Retrofit -> backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardsDashboardNetworkTest {

    private lateinit var base: String
    private lateinit var repository: RewardsDataRepository

    @Before
    fun start() {
        // Backend.start returns the base URL, which is used for both the token request and
        // Retrofit.
        base = Backend.start(0)
        // The same base URL is published under ApiEndpoints.PROPERTY for the duration of the test.
        System.setProperty(ApiEndpoints.PROPERTY, base)
        val plain = OkHttpClient()
        // A form-encoded password grant carrying the client id and secret from NetworkModule; the
        // reply's access_token field becomes the bearer token.
        val body = FormBody.Builder().add("grant_type", "password").add("username", "alice").add("password", "correct-horse-1")
            .add("client_id", NetworkModule.provideClientId()).add("client_secret", NetworkModule.provideClientSecret()).build()
        // Runs synchronously on the plain client, before the authorizing interceptor exists.
        val token = plain.newCall(Request.Builder().url(base + "auth/token/").post(body).build()).execute()
            .use { JSONObject(it.body!!.string()).getString("access_token") }
        // Copies each request and sets the Authorization header, so every Retrofit call is
        // authenticated.
        val client = plain.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        val moshi = NetworkModule.provideMoshi()
        // createWithScheduler(trampoline) subscribes each call on the current thread, so results
        // are ready as soon as blockingFirst() asks.
        val retrofit = Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline())).build()
        val api = RewardsApiRepository(retrofit.create(RewardsRestApi::class.java), moshi)
        val logger = ExceptionLogger()
        // One seed for next-page performance requests, handed to three of the repository's cache
        // slots.
        val performanceSeed = EitherPagesSeed<Throwable, Page<List<RewardsPerformance>>>({ api.getNextPageRewardsPerformance(it) }, logger)
        // Arguments are positional: five page-list factories, then caches paired with their seeds
        // plus the String-keyed summary cache, then the logger and the expiration timer factory.
        repository = RewardsDataRepository(
            api,
            ObservableEitherPageListFactory(), ObservableEitherPageListFactory(), ObservableEitherPageListFactory(),
            ObservableEitherPageListFactory<Throwable, NewRewardsPerformance>(), ObservableEitherPageListFactory<Throwable, Withdrawal>(),
            Cache(1), performanceSeed, Cache(1), performanceSeed, Cache<String, Result<Throwable, List<RewardsSummary>>>(16),
            Cache(1), performanceSeed,
            Cache(1), EitherPagesSeed({ api.getNextPageNewRewardsResponse(it) }, logger),
            Cache(1), EitherPagesSeed({ api.getNextPageLastWithdrawals(it) }, logger),
            logger, ExpirationTimer.Factory()
        )
    }

    @After
    fun stop() {
        Backend.stop()
        // Cleared after each test so no later test inherits this base URL.
        System.clearProperty(ApiEndpoints.PROPERTY)
    }

    /**
     * The start of the given date in the system default zone, as an Instant; every expected bucket
     * date is built with it.
     */
    private fun day(date: String) = LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant()

    /**
     * Unwraps a success; a failure result fails the cast and so fails the test.
     */
    private fun <T> Result<Throwable, T>.value(): T = (this as Result.Success).value

    @Test
    fun theSalesChartHasADayBucketForEachOfTheLastSevenDaysOfTheChosenSource() {
        // DAY buckets ending on the 9th, counting the superlinks source only.
        val summary = RewardsSummaryUseCase(repository)
            .getRewardsSummary(day("2024-05-09"), AggregateBy.DAY, RewardsTab.SUPERLINKS).blockingFirst().value()
        // Seven buckets, newest first: index 0 is the 9th and index 6 is the 3rd.
        assertEquals((9 downTo 3).map { day("2024-05-0$it") }, summary.map { it.date })
        // Index 5 is the 4th, because 9 downTo 3 puts the 9th at 0 and the 4th five places later.
        val fourth = summary[5]
        assertEquals(1, fourth.salesConfirmed)
        // compareTo ignores scale, so 8 and 8.00 compare equal where equals would not.
        assertEquals(0, fourth.rewardsConfirmed!!.amount.compareTo("8".toBigDecimal()))
        // Index 2 is the 7th.
        assertEquals(1, summary[2].salesOnHold)
        // the 9th's sale came from another source
        assertEquals(0, summary[0].salesConfirmed)
        // With ALL sources the 9th now shows its sale, and index 1, the 8th, shows a return.
        val all = RewardsSummaryUseCase(repository)
            .getRewardsSummary(day("2024-05-09"), AggregateBy.DAY, RewardsTab.ALL).blockingFirst().value()
        assertEquals(1, all[0].salesConfirmed)
        assertEquals(1, all[1].salesReturned)
    }

    @Test
    fun theSalesBreakdownListsPostsByTheirRewardsWithinTheFilter() {
        // A whole-month range, whose posts come back as 200 then 203.
        val page = NewRewardsSalesUseCase(repository)
            .getNewRewardsSales(day("2024-05-01"), day("2024-05-31"), RewardsTab.SUPERLINKS).blockingFirst().value()
        assertEquals(listOf("200", "203"), page.data.map { it.post.id })
        assertEquals(0, page.data[0].breakdownAmounts.confirmed!!.superLinksAmount.amount.compareTo("20.5".toBigDecimal()))
        assertEquals(0, page.data[1].breakdownAmounts.onHold!!.totalAmount.amount.compareTo("9".toBigDecimal()))
        // With a null first argument and ON_HOLD, only post 203 is listed, the post that carried
        // an on-hold amount in the month list.
        val onHold = NewRewardsByStatusUseCase(repository)
            .getNewRewardsSalesByStatus(null, RewardsStatus.ON_HOLD).blockingFirst().value()
        assertEquals(listOf("203"), onHold.data.map { it.post.id })
    }

    /**
     * Opened on the 10th with superlinks enabled; trampoline keeps its emissions synchronous.
     */
    private fun dashboard() = SuperLinksRewardsViewModel(
        RewardsSummaryUseCase(repository), NewRewardsSalesUseCase(repository),
        day("2024-05-10"), ContestType.WITH_SUPERLINKS, Schedulers.trampoline()
    )

    @Test
    fun theDashboardLoadsFourWeeksToYesterdayThenTheDaysOfAChosenPeriod() {
        val viewModel = dashboard()
        // The first emission is the week view: from 15 April to the 9th (the day before the 10th),
        // across all sources, in four summary entries.
        val weeks = viewModel.blockingFirst() as ChartState.Data
        assertEquals(day("2024-04-15"), weeks.dateFrom)
        assertEquals(day("2024-05-09"), weeks.dateTo)
        assertEquals(RewardsTab.ALL, weeks.rewardsType)
        assertEquals(4, weeks.listSummary.size)
        // Other posts may also be listed, so only 200 and 203 are compared, in their order.
        assertEquals(listOf("200", "203"), weeks.newPageRewards!!.data.map { it.post.id }.filter { it == "200" || it == "203" })

        // Switching to DAY queries again, giving seven day buckets from the 3rd to the 9th, newest
        // first.
        viewModel.accept(ChartEvent.ChangePeriodFilter(AggregateBy.DAY))
        val days = viewModel.blockingFirst() as ChartState.Data
        assertEquals(AggregateBy.DAY, days.aggregateByQuery)
        assertEquals(day("2024-05-03"), days.dateFrom)
        assertEquals((9 downTo 3).map { day("2024-05-0$it") }, days.listSummary.map { it.date })
        // The view covers all sources, so the 9th's sale counts here, unlike in the
        // superlinks-only query.
        assertEquals(1, days.listSummary[0].salesConfirmed)
    }

    @Test
    fun aFailedFirstLoadLeavesTheDashboardInErrorWithItsFilters() {
        // Stopped before the view model is built, so its first request fails.
        Backend.stop()
        val state = dashboard().blockingFirst()
        assertEquals(ChartState.Error::class.java, state.javaClass)
        // The error state still carries the period, with dateTo the 9th as in a successful load.
        assertEquals(day("2024-05-09"), state.dateTo)
    }

    @Test
    fun theBreakdownDetailsOfADayListTheProductsSoldThatWholeDayOnly() {
        // the 4th only: its one superlinks sale, not the 5th's
        val filter = BreakdownSelectionFilter.OneDaySelected(day("2024-05-04").plusSeconds(3600))
        val oneDay = (BreakdownDetailsViewModel(RewardsSalesUseCase(repository), filter, Schedulers.trampoline())
            .blockingFirst() as BreakdownState.Data).page.data
        assertEquals(1, oneDay.size)
        assertEquals(0, oneDay.single().rewardsSummary.rewardsConfirmed!!.amount.compareTo("8".toBigDecimal()))
    }
}
