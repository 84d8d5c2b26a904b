/*
 * Sends a password recovery request to the REST API and turns its outcome into a Result, mapping
 * failures to RecoverPasswordException.
 */
package com.zenrizo.clean.data.auth

import auth.RecoverPasswordRequest
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import com.squareup.moshi.Moshi
import io.reactivex.Single
import result.Result

open class ForgotPasswordApiRepository(
    private val restApi: ForgotPasswordRestApi,
    private val moshi: Moshi
) {

    open fun recoverPassword(recoverPassword: RecoverPasswordRequest): Single<Result<RecoverPasswordException, Unit>> {
        // Only username and email are copied into the request body, and either may be null.
        val body = ForgotPasswordBody(recoverPassword.username, recoverPassword.email)
        return restApi.recoverPassword(body)
            .compose(
                NetTransformer.netEitherCustomError(
                    { throwable: Throwable -> RecoverPasswordException.Default(throwable) }, { code, errorBody ->
                    if (code == 422) {
                        moshi.adapter(ForgotPasswordErrorResponse::class.java).fromJson(errorBody.string())!!.toDomain()
                    } else RecoverPasswordException.Default("Unhandled http code $code")
                }, { _: Unit -> }
                )
            )
    }
}
