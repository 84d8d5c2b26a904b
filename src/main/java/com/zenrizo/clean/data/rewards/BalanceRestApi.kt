package com.zenrizo.clean.data.rewards

import retrofit2.Response as a0_2
import retrofit2.http.GET as f_2
import io.reactivex.Single as v_2

interface BalanceRestApi {

  /**
   * Each response carries a BalanceApiEntity whose currency and minimum are required.
   */
  @f_2("v2/wallets/balance/")
  fun newRewards(): v_2<a0_2<BalanceApiEntity>>
}
