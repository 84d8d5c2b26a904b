package com.zenrizo.clean.data.rewards

import result.Result
import com.zenrizo.clean.data.base.NetTransformer
import io.reactivex.Single as v_2

open class BalanceApiRepository(private val restApi: BalanceRestApi) {

  open fun getNewRewards(): v_2<Result<Throwable, Boolean>> {
    return restApi.newRewards()
        .compose(NetTransformer.netEither { it.toDomain() })
  }
}
