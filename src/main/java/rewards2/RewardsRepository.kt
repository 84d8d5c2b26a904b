package rewards2

import result.Result
import app.model.Page
import app.model.Price
import app.payout.Bill
import app.payout.BillingInformation
import app.payout.NewRewards
import app.payout.NewRewardsPerformance
import app.payout.RewardsPerformance
import app.payout.RewardsSummary
import app.payout.Withdrawal
import app.rewards.model.AggregateBy
import app.rewards.model.RewardsStatus
import app.rewards.model.RewardsTab
import org.threeten.bp.Instant
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Data source for the rewards screens. Every query returns Flowable or Single wrapping Result,
 * so failures arrive as values with the Throwable on the left. setBillingInformation narrows that
 * failure to SetPaymentInformationException. Paged queries emit Page lists. Their loadNext and
 * forceRefresh companions return Unit, so callers see the pages they fetch through the Flowable
 * from the matching get call rather than through a return value. acceptBill takes a bill id, and
 * createBill is the method here that yields a Bill. getRewardsSummary calls its period count
 * limit, while forceRefreshSummary calls the same position dayPeriodSize.
 */
interface RewardsRepository {
    /**
     * Takes no date or tab filters, unlike getNewRewardsSales.
     */
    fun getNewRewards(): Single<Result<Throwable, NewRewards>>

    /**
     * Gets sales of new rewards program
     * @param fromDate from which date should the sales be fetched
     * @param toDate to which date should the sales be fetched
     * @param type specifies the [RewardsTab] filter
     */
    fun getNewRewardsSales(fromDate: Instant,
                           toDate: Instant,
                           type: RewardsTab): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>>

    /**
     * Loads next page for sales of new rewards program
     * @param url used to load next page
     */
    fun loadNextNewRewardsPage(url: String)

    /**
     * Force new rewards program page load
     * @param fromDate from which date should the sales be fetched
     * @param toDate to which date should the sales be fetched
     * @param type specifies the [RewardsTab] filter
     */
    fun forceRefreshNewRewardsSales(fromDate: Instant, toDate: Instant, type: RewardsTab)

    /**
     * Gets sales of new rewards program
     * @param fromDate from which date should the sales be fetched
     * @param status specifies the [RewardsStatus] filter
     */
    fun getNewRewardsSalesByStatus(
            fromDate: Instant?,
            status: RewardsStatus
    ): Flowable<Result<Throwable, Page<List<NewRewardsPerformance>>>>

    /**
     * Loads next page for sales of new rewards program
     * @param url used to load next page
     */
    fun loadNextNewRewardsByStatusPage(url: String)

    /**
     * Force new rewards program page load
     * @param fromDate from which date should the sales be fetched
     * @param status specifies the [RewardsStatus] filter
     */
    fun forceRefreshNewRewardsSalesByStatus(fromDate: Instant?, status: RewardsStatus)

    /**
     * Gets billing information configured by user
     */
    fun getBillingInformation(): Single<Result<Throwable, BillingInformation>>

    /**
     * Sets billing information
     */
    fun setBillingInformation(billingInformation: BillingInformation):
            Single<Result<SetPaymentInformationException, Unit>>

    /**
     * Fetches sales of an user
     *
     * @param fromDate the starting date from which to search the sales
     * @param toDate   the ending date to which to search the sales
     */
    fun getRewardsSales(fromDate: Instant,
                        toDate: Instant): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>>

    /**
     * Used to load the next page of sales
     *
     * @param pageUrl the sales page url
     */
    fun loadNextSalesPage(pageUrl: String)

    /**
     * Force sales page load
     */
    fun forceRefreshSales()

    /**
     * Fetches the rewards summary calculated by a given aggregation param.
     *
     * @param dateTo        the ending date to which to search
     * @param limit         the desired number of periods to generate from summary
     * @param aggregatedBy  aggregation method applied by server
     * @param rewardsSource source to fetch rewards summary
     */
    fun getRewardsSummary(dateTo: Instant,
                          limit: Int,
                          aggregatedBy: AggregateBy,
                          rewardsSource: RewardsTab): Flowable<Result<Throwable, List<RewardsSummary>>>

    /**
     * Used to force a fresh new fetch of rewards summary from server
     *
     * @param dateTo        the ending date to which to search
     * @param dayPeriodSize the desired number of periods to generate from summary
     * @param aggregatedBy  aggregation method applied by server
     * @param rewardsSource source where the rewards summary will be fetched from
     */
    fun forceRefreshSummary(dateTo: Instant,
                            dayPeriodSize: Int,
                            aggregatedBy: AggregateBy,
                            rewardsSource: RewardsTab)

    /**
     * Fetches the last withdrawals
     */
    fun getLastWithdrawals(): Flowable<Result<Throwable, Page<List<Withdrawal>>>>

    /**
     * Used to load the next page of withdrawals
     *
     * @param pageUrl the withdrawals page url
     */
    fun loadNextWithdrawalsPage(pageUrl: String)

    /**
     * Force withdrawals page load
     */
    fun forceRefreshLastWithdrawals()

    /**
     * Fetches sales of an user
     *
     * @param tagId the chosen tag to get sales
     */
    fun getRewardsPerformance(tagId: String): Flowable<Result<Throwable, Page<List<RewardsPerformance>>>>

    /**
     * Used to load the next page of rewards performance
     *
     * @param pageUrl the rewards performance page url
     */
    fun loadNextRewardsPerformancePage(pageUrl: String)

    /**
     * Force rewards performance page load
     */
    fun forceRefreshPerformance(tag: String)

    /**
     * Fetches the total amount of the last withdrawals
     */
    fun getLastWithdrawalsTotalAmount(): Single<Result<Throwable, Price>>

    /**
     * Creates a bill.
     *
     * @return the bill in success, or the failure
     */
    fun createBill(): Single<Result<Throwable, Bill>>

    /**
     * Accepts a created bill.
     *
     * @return the price in success, or the failure
     */
    fun acceptBill(billId: String?): Single<Result<Throwable, Price>>
}
