/*
 * Checks whether an email or username is already taken, for AvailabilityChecker. Each check calls
 * SystemRestApi and passes the result through NetTransformer.net. That call gets
 * handleUnsuccessfulResponse for HTTP responses and the matching error wrapper for throwables. A
 * right Unit means the value is free, and a left carries the reason it is not.
 */
package com.zenrizo.clean.data.system

import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.domain.register.ExistsException

import app.validation.AvailabilityChecker

import io.reactivex.Single

import result.Eithers
import result.Result

import retrofit2.Response

open class SystemApiRepository(private val restApi: SystemRestApi) : AvailabilityChecker {

  override fun emailExists(email: String): Single<Result<Throwable, Unit>> {
    return restApi.emailExists(email)
        .compose(NetTransformer.net(::handleUnsuccessfulResponse, EmailErrorWrapper))
  }

  override fun usernameExists(username: String): Single<Result<Throwable, Unit>> {
    return restApi.usernameExists(username)
        .compose(NetTransformer.net(::handleUnsuccessfulResponse, UsernameErrorWrapper))
  }

  // HTTP 409 means the value is already taken
  private fun handleUnsuccessfulResponse(response: Response<Unit>): Result<Throwable, Unit> {
    // A 2xx gives right(Unit), 409 gives ExistsException, and any other code gives a
    // RuntimeException; for example, 500 yields "Unhandled http code 500".
    return when {
      response.isSuccessful -> Eithers.right(Unit)
      response.code() == 409 -> Eithers.left(ExistsException())
      else -> Eithers.left(RuntimeException("Unhandled http code " + response.code()))
    }
  }
}
