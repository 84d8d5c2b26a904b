package com.b21.feature.rewards.data

import com.zenrizo.clean.data.base.NetTransformer
import com.b21.feature.rewards.data.entities.BillingInformationApiEntity
import com.b21.feature.rewards.data.entities.RequestAcceptBillApiEntity
import com.b21.feature.rewards.data.entities.SetPaymentInformationErrorResponse
import com.b21.feature.rewards.data.entities.toData
import com.b21.feature.rewards.data.exceptions.SetPaymentInformationException
import com.squareup.moshi.Moshi
import app.extensions.formatWithPattern
import result.Result
import result.eitherLeft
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
import query.AggregateByMapper
import rewards.GroupBy
import query.FilterTypeMapper
import app.rewards.model.RewardsStatus
import query.RewardsStatusMapper
import app.rewards.model.RewardsTab
import query.RewardsTabMapper
import app.rewards.model.SortOption
import query.SortOptionMapper
import io.reactivex.Single
import org.threeten.bp.Instant

/**
 * Pattern for every date query parameter built here: four-digit year, two-digit month and day,
 * with no time part. The data repository's cache keys use the same literal pattern.
 */
const val DATE_FORMAT = "yyyy-MM-dd"

/**
 * Holds no state beyond the injected API and Moshi instance, so calls can be made in any order and
 * repeated freely.
 */
open class RewardsApiRepository(
    private val restApi: RewardsRestApi,
    private val moshi: Moshi,
) {

  open fun rewardsHistoryTotal(): Single<Result<Throwable, Price>> =
      restApi.rewardsHistoryTotal()
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  open fun getLastWithdrawals(): Single<Result<Throwable, Page<List<Withdrawal>>>> =
      restApi.withdrawalsHistory()
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  /**
   * Fetches a page from a full URL instead of building query parameters. The body is mapped the
   * same way as the first withdrawals page.
   */
  open fun getNextPageLastWithdrawals(url: String): Single<Result<Throwable, Page<List<Withdrawal>>>> =
      restApi.rewardsHistoryNextPage(url)
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  open fun getBillingInformation(): Single<Result<Throwable, BillingInformation>> =
      restApi.getBillingInformation()
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  /**
   * Copies the domain billing data field by field into the API entity. Tax entity, ID type and
   * country go through toData, and a null ID type stays null. The outcome is Result.right(Unit) or
   * a SetPaymentInformationException on the left. A failure before any response arrives goes to
   * the second lambda and is wrapped as Default.
   */
  open fun setBillingInformation(
      billingInformation: BillingInformation
  ): Single<Result<SetPaymentInformationException, Unit>> =
      restApi.setBillingInformation(
          billingInformation.run {
            BillingInformationApiEntity(
                name,
                surname,
                idNumber,
                taxEntity.toData(),
                idType?.toData(),
                country.toData(),
                postalCode,
                iban,
                paypalEmail,
            )
          },
      )
          .compose(
              NetTransformer.net(
                  { response ->
                    // only a successful response whose body does not ask for review counts as saved
                    if (
                        response.isSuccessful &&
                        !response.body()!!.toDomain()
                    )
                      Result.right(Unit)
                    else
                      when (response.code()) {
                        200 -> SetPaymentInformationException.NeedManualReview
                        400 -> {
                          moshi.adapter(SetPaymentInformationErrorResponse::class.java)
                              .fromJson(response.errorBody()!!.source())!!
                              .toDomain()
                        }
                        else -> SetPaymentInformationException.Default("Unhandled http code ${response.code()}")
                      }
                          .let { Result.left(it) }
                  },
                  { eitherLeft(SetPaymentInformationException.Default(it)) },
              ),
          )

  /**
   * A null billId is placed into the request entity as is.
   */
  open fun acceptBill(billId: String?): Single<Result<Throwable, Price>> =
      restApi.acceptBill(RequestAcceptBillApiEntity(billId))
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  open fun createBill(): Single<Result<Throwable, Bill>> =
      restApi.createBill()
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  open fun getNewRewards(): Single<Result<Throwable, NewRewards>> =
      restApi.newRewards()
          .compose(NetTransformer.netEither { it.toDomain() })

  /**
   * Both instants are formatted with DATE_FORMAT and the tab is mapped to its query value.
   * rewardsStatus is left null, so only the date range and source are set.
   */
  open fun getNewBreakdownSales(
      fromDate: Instant,
      toDate: Instant,
      rewardsType: RewardsTab
  ): Single<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
      restApi.getNewBreakdownSales(
          fromDate.formatWithPattern(DATE_FORMAT),
          toDate.formatWithPattern(DATE_FORMAT),
          RewardsTabMapper.toParam(rewardsType),
          rewardsStatus = null,
      ).compose(NetTransformer.netEither { result -> result.toDomain() })

  /**
   * Calls the same endpoint name as the filtered query, through the overload that takes a
   * next-page URL.
   */
  open fun getNextPageNewRewardsResponse(url: String): Single<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
      restApi.getNewBreakdownSales(url)
          .compose(NetTransformer.netEither { result -> result.toDomain() })

  /**
   * Filters by status alone: dateTo and rewardsSource are null. A null fromDate also leaves the
   * start date null.
   */
  open fun getNewBreakdownSalesByStatus(
      fromDate: Instant?,
      rewardsStatus: RewardsStatus
  ): Single<Result<Throwable, Page<List<NewRewardsPerformance>>>> =
      restApi.getNewBreakdownSales(
          dateFrom = fromDate?.formatWithPattern(DATE_FORMAT),
          dateTo = null,
          rewardsSource = null,
          rewardsStatus = RewardsStatusMapper.toParam(rewardsStatus),
      ).compose(NetTransformer.netEither { result -> result.toDomain() })

  /**
   * limit is forwarded unchanged, while aggregation and tab go through their mappers.
   */
  open fun getRewardsSummary(
      toDate: Instant,
      limit: Int,
      aggregateBy: AggregateBy,
      rewardsType: RewardsTab,
  ): Single<Result<Throwable, List<RewardsSummary>>> =
      restApi.getRewardsAndSalesSumary(
          toDate.formatWithPattern(DATE_FORMAT),
          limit,
          AggregateByMapper.toParam(aggregateBy),
          RewardsTabMapper.toParam(rewardsType),
      ).compose(NetTransformer.netEither { result -> result.toDomain() })

  open fun getBreakdownSales(
      fromDate: Instant,
      toDate: Instant,
      sortBy: SortOption,
      aggregateBy: AggregateBy
  ): Single<Result<Throwable, Page<List<RewardsPerformance>>>> =
      restApi.getBreakdownSales(
          fromDate.formatWithPattern(DATE_FORMAT),
          toDate.formatWithPattern(DATE_FORMAT),
          SortOptionMapper.toParam(sortBy),
          AggregateByMapper.toParam(aggregateBy),
      ).compose(NetTransformer.netEither { result -> result.toDomain() })

  open fun getNextPageRewardsPerformance(url: String): Single<Result<Throwable, Page<List<RewardsPerformance>>>> =
      restApi.getNextPageRewardsPerformance(url).compose(
          NetTransformer.netEither { result -> result.toDomain() },
      )

  /**
   * filterValue is sent as given; only the three enum options are mapped.
   */
  open fun getRecentActivitySales(
      sortBy: SortOption,
      aggregateBy: AggregateBy,
      filterType: GroupBy,
      filterValue: String,
  ): Single<Result<Throwable, Page<List<RewardsPerformance>>>> =
      restApi.getRecentActivitySales(
          SortOptionMapper.toParam(sortBy),
          AggregateByMapper.toParam(aggregateBy),
          FilterTypeMapper.toParam(filterType),
          filterValue,
      ).compose(NetTransformer.netEither { result -> result.toDomain() })

  /**
   * Uses a fixed query, aggregated by TAG_ID and sorted by ACTIVITY, with no caller options.
   */
  open fun getRecentActivityAll(): Single<Result<Throwable, Page<List<RewardsPerformance>>>> =
      restApi.getRecentActivityAll(
          AggregateByMapper.toParam(AggregateBy.TAG_ID),
          SortOptionMapper.toParam(SortOption.ACTIVITY),
      ).compose(NetTransformer.netEither { result -> result.toDomain() })
}
