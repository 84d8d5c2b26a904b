/*
 * Passes the repository's billing info result stream to callers without changes.
 */
package app.user.settings

import result.Result
import io.reactivex.Flowable

open class BillingInfoUseCase(private val selfRepository: UserRepository) {
  open fun hasBillingInfo(): Flowable<Result<Throwable, Boolean>> = selfRepository.hasBillingInfo()
}
