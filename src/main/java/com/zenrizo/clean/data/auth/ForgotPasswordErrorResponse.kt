/*
 * Turns a parsed error payload into a domain RecoverPasswordException, choosing the case from the
 * code of the first error in the list.
 */
package com.zenrizo.clean.data.auth

import com.zenrizo.clean.data.base.ToDomain
import com.zenrizo.clean.domain.auth.RecoverPasswordException
import com.squareup.moshi.JsonClass

/**
 * These three codes select specific cases. Any other code falls back to Default("Unhandled
 * error").
 */
private const val USERNAME_NOT_REGISTERED = 200
private const val USER_REGISTER_WITH_FACEBOOK = 201
private const val USER_REGISTER_WITH_INSTAGRAM = 202

@JsonClass(generateAdapter = true)
data class ForgotPasswordErrorResponse(val errors: List<ForgotPasswordError>): ToDomain<RecoverPasswordException> {

    override fun toDomain(): RecoverPasswordException {
        val unknownError = RecoverPasswordException.Default("Unhandled error")
        // Only the first error decides the result.
        for (error in errors) {
            // For example, errors with codes [201, 200] give UserRegisteredWithFacebook, and the
            // 200 is never examined.
            return when (error.code) {
                USERNAME_NOT_REGISTERED -> RecoverPasswordException.UsernameNotRegistered
                USER_REGISTER_WITH_FACEBOOK -> RecoverPasswordException.UserRegisteredWithFacebook
                USER_REGISTER_WITH_INSTAGRAM -> RecoverPasswordException.UserRegisteredWithInstagram
                else -> unknownError
            }
        }
        // This line is reached only when the errors list is empty.
        return unknownError
    }
}
