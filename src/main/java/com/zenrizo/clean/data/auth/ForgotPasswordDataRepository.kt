/*
 * Implements the domain ForgotPasswordRepository by forwarding each recovery request unchanged to
 * ForgotPasswordApiRepository, which makes the HTTP call and maps errors.
 */
package com.zenrizo.clean.data.auth

import auth.ForgotPasswordRepository
import auth.RecoverPasswordRequest
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import io.reactivex.Single
import result.Result

class ForgotPasswordDataRepository(
    private val apiRepository: ForgotPasswordApiRepository
) : ForgotPasswordRepository {

    override fun recoverPassword(recoverPassword: RecoverPasswordRequest): Single<Result<RecoverPasswordException, Unit>> {
        return apiRepository.recoverPassword(recoverPassword)
    }
}
