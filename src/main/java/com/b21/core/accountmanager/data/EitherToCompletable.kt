/*
 * Turns a Result with no payload into a Completable: success completes, and failure errors with
 * its Throwable.
 */
package com.b21.core.accountmanager.data

import result.Result
import io.reactivex.Completable

internal object EitherToCompletable {

    fun toCompletable(either: Result<Throwable, Unit>): Completable =
        when (either) {
            is Result.Success -> {
                either.value
                Completable.complete()
            }
            is Result.Failure -> {
                Completable.error(either.value)
            }
        }
}
