/*
 * Turns an error response body into a SignInException by looking only at its first error.
 */
package com.b21.http.data.auth

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.domain.auth.SignInException
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthErrorResponse(val errors: List<Error>): ToDomain<SignInException> {
    override fun toDomain(): SignInException =
        if (errors.size > 0) {
            val error = errors[0]
            // Only source facebook_account with code login_error gives
            // FacebookAccountNotRegistered; any other source or code, or an empty list, gives
            // Default("Unhandled error").
            if (error.source == "facebook_account") {
                if (error.code == "login_error")
                    SignInException.FacebookAccountNotRegistered
                else
                    SignInException.Default("Unhandled error")
            } else {
                SignInException.Default("Unhandled error")
            }
        } else
            SignInException.Default("Unhandled error")
}
