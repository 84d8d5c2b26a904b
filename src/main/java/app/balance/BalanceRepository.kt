package app.balance

import result.Result
import io.reactivex.Single as v_2

interface BalanceRepository {
  /**
   * Failures arrive as a Throwable inside Result, beside the Boolean outcome.
   */
  val balance: v_2<Result<Throwable, Boolean>>
}
