/*
 * Passes the repository's balance Single through unchanged to callers.
 */
package app.balance

import result.Result
import io.reactivex.Single

class BalanceInteractor(private val repository: BalanceRepository) {

  val balance: Single<Result<Throwable, Boolean>> get() = repository.balance
}
