/*
 * Declares the Retrofit endpoints for rewards: sales breakdowns and charts, wallet balance,
 * withdrawals, bills and billing information. Every call returns an RxJava Single of a Retrofit
 * Response, so callers read the status code and body themselves instead of receiving HTTP errors
 * as failures. Paged lists come in pairs: one method fetches the first page, and a @Url overload
 * follows the absolute next-page link taken from the previous page. Paths that start with a slash
 * resolve against the host root and ignore any path in the base URL; paths without a slash resolve
 * relative to the base URL.
 */
package com.b21.feature.rewards.data

import retrofit2.Response

import com.b21.feature.rewards.data.entities.BillResponse
import com.b21.feature.rewards.data.entities.BillingInformationApiEntity
import com.b21.feature.rewards.data.entities.NewRewardsApiEntity
import com.b21.feature.rewards.data.entities.NewRewardsResponse
import com.b21.feature.rewards.data.entities.RequestAcceptBillApiEntity
import com.b21.feature.rewards.data.entities.RewardsPriceResponse
import com.b21.feature.rewards.data.entities.RewardsSummaryResponse
import com.b21.feature.rewards.data.entities.SetBillInfoResponse
import com.b21.feature.rewards.data.entities.SuperlinkSalesResponse
import com.b21.feature.rewards.data.entities.WithdrawalsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

import io.reactivex.Single

interface RewardsRestApi {
    /**
     * Retrofit leaves out any query parameter passed as null, so a call with every argument null
     * requests the unfiltered list.
     */
    @GET("v2/sales/")
    fun getNewBreakdownSales(
        @Query("date_from") dateFrom: String?,
        @Query("date_to") dateTo: String?,
        @Query("source") rewardsSource: String?,
        @Query("status") rewardsStatus: String?
    ): Single<Response<NewRewardsResponse>>

    /**
     * Takes the full next-page URL from a previous response, so the base URL and all query
     * parameters are bypassed.
     */
    @GET
    fun getNewBreakdownSales(
        @Url url: String
    ): Single<Response<NewRewardsResponse>>

    @GET("v2/wallets/balance/")
    fun newRewards(): Single<Response<NewRewardsApiEntity>>

    @POST("/v2/wallets/transactions/")
    fun acceptBill(@Body body: RequestAcceptBillApiEntity): Single<Response<RewardsPriceResponse>>

    @GET("/v2/wallets/total-withdrawals/")
    fun rewardsHistoryTotal(): Single<Response<RewardsPriceResponse>>

    /**
     * The page size of 20 is fixed in the path; later pages are fetched through
     * rewardsHistoryNextPage with the returned link.
     */
    @GET("wallets/reward-withdrawals/?limit=20")
    fun withdrawalsHistory(): Single<Response<WithdrawalsResponse>>

    @GET
    fun rewardsHistoryNextPage(@Url url: String): Single<Response<WithdrawalsResponse>>

    @GET("v1/sales/")
    fun getBreakdownSales(
            @Query("date_from") dateFrom: String?,
            @Query("date_to") dateTo: String?,
            @Query("sort_by") sortBy: String?,
            @Query("aggregate_by") aggregateBy: String?
    ): Single<Response<SuperlinkSalesResponse>>

    /**
     * Shares the v1/sales/ endpoint with getBreakdownSales but filters by type and value instead
     * of by date range.
     */
    @GET("v1/sales/")
    fun getRecentActivitySales(
            @Query("sort_by") sortBy: String?,
            @Query("aggregate_by") aggregateBy: String?,
            @Query("filter_type") filterType: String?,
            @Query("filter_value") filterValue: String?
    ): Single<Response<SuperlinkSalesResponse>>

    /**
     * The default of 15 only applies to Kotlin callers that omit the argument; whatever value is
     * passed is always sent.
     */
    @GET("v1/sales/")
    fun getRecentActivityAll(
            @Query ("aggregate_by") aggregateBy: String?,
            @Query ("sort_by") sortBy: String?,
            @Query("limit") limit: Int = 15
    ): Single<Response<SuperlinkSalesResponse>>

    @GET
    fun getNextPageRewardsPerformance(@Url url: String): Single<Response<SuperlinkSalesResponse>>

    @GET("v1/bills/billing-information/")
    fun getBillingInformation(): Single<Response<BillingInformationApiEntity>>

    @PUT("v1/bills/billing-information/")
    fun setBillingInformation(@Body body: BillingInformationApiEntity): Single<Response<SetBillInfoResponse>>

    @POST("v1/bills/")
    fun createBill(): Single<Response<BillResponse>>

    /**
     * limit is a non-null Int, so it is always sent, unlike the nullable parameters beside it.
     */
    @GET("v1/sales/chart/")
    fun getRewardsAndSalesSumary(
            @Query("date_to") dateTo: String?,
            @Query("limit") limit: Int,
            @Query("aggregate_by") aggregateBy: String?,
            @Query("source") rewardsSource: String?
    ): Single<Response<RewardsSummaryResponse>>

    /** A page of withdrawn rewards. */
    data class RewardsHistoryResponse(
        val results: List<com.b21.feature.rewards.data.entities.WithdrawnRewardApiEntity>,
        val next: String?,
        val previous: String?
    )
}
