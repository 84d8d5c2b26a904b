/*
 * Supplies the domain balance flag, and each read of balance builds a fresh Single from the API
 * repository.
 */
package com.zenrizo.clean.data.rewards

import app.balance.BalanceRepository
import result.Result
import io.reactivex.Single

class BalanceDataRepository(private val apiRepository: BalanceApiRepository)
  : BalanceRepository {

  override val balance: Single<Result<Throwable, Boolean>> get() {
    return apiRepository.getNewRewards()
  }
}
