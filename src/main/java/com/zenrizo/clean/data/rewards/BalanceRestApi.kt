/*
 * Retrofit declaration of the GET request that returns the raw wallet balance response.
 */
package com.zenrizo.clean.data.rewards

import retrofit2.Response
import retrofit2.http.GET
import io.reactivex.Single

interface BalanceRestApi {

  @GET("v2/wallets/balance/")
  fun newRewards(): Single<Response<BalanceApiEntity>>
}
