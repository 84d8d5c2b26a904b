/*
 * Declares a source that emits one Boolean balance result or a Throwable.
 */
package app.balance

import result.Result
import io.reactivex.Single

interface BalanceRepository {
  val balance: Single<Result<Throwable, Boolean>>
}
