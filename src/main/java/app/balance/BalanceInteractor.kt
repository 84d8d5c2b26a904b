package app.balance

import result.Result
import io.reactivex.Single as v_2

class BalanceInteractor(private val repository: BalanceRepository) {

  /**
   * A getter, so every read asks the repository again rather than caching.
   */
  val balance: v_2<Result<Throwable, Boolean>> get() = repository.balance
}
