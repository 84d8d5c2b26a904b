/*
 * Retrofit declaration of the campaigns endpoint. It returns the raw Response so that the caller
 * can check the status code before reading the body.
 */
package com.zenrizo.clean.data.campaigns.restapi

import com.zenrizo.clean.data.campaigns.model.CampaignBannerMapper
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface CampaignsApiRest {

    @Headers("Accept: version=1.1")
    @GET("v1/campaigns/")
    fun getCampaignForUser(@Query("user_id") userId: String): Single<Response<CampaignBannerMapper>>
}
