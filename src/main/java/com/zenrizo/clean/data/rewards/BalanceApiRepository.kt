/*
 * Fetches the balance endpoint and passes the response through NetTransformer.netEither, together
 * with the body-to-flag mapping.
 */
package com.zenrizo.clean.data.rewards

import result.Result
import com.zenrizo.clean.data.base.NetTransformer
import io.reactivex.Single

open class BalanceApiRepository(private val restApi: BalanceRestApi) {

  open fun getNewRewards(): Single<Result<Throwable, Boolean>> {
    return restApi.newRewards()
        .compose(NetTransformer.netEither { it.toDomain() })
  }
}
