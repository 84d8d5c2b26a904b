package com.zenrizo.clean.data.rewards

import bs.a0_2
import es.f_2
import nm.v_2

interface BalanceRestApi {

  /**
   * Each response carries a BalanceApiEntity whose currency and minimum are required.
   */
  @f_2("v2/wallets/balance/")
  fun newRewards(): v_2<a0_2<BalanceApiEntity>>
}
