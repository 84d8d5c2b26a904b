/*
 * Converts the API's list of password error codes into one PasswordError of seven Boolean flags.
 * Each known code sets its flag, unknown codes are ignored, and duplicates have no further effect.
 */
package com.zenrizo.clean.data.user

import password.PasswordError
import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.JsonClass

private const val WRONG_PASSWORD = "wrong_password"
private const val INVALID_TOKEN = "invalid_token"
private const val TOO_LONG = "password_too_long"
private const val TOO_SHORT = "password_too_short"
private const val TOO_SIMILAR = "password_too_similar"
private const val TOO_COMMON = "password_too_common"
private const val ENTIRELY_NUMERIC = "password_entirely_numeric"

@JsonClass(generateAdapter = true)
data class PasswordErrorApi(val errors: List<Error>) : ToDomain<PasswordError> {
  override fun toDomain(): PasswordError {
    var wrongPassword = false
    var invalidToken = false
    var tooLong = false
    var tooShort = false
    var tooSimilar = false
    var tooCommon = false
    var entirelyNumeric = false

    // Example: codes ["password_too_short", "password_too_common", "other"] set only tooShort and
    // tooCommon; an empty list leaves all seven flags false.
    for (i in 0 until errors.size) {
      when (errors[i].code) {
        WRONG_PASSWORD -> wrongPassword = true
        INVALID_TOKEN -> invalidToken = true
        TOO_LONG -> tooLong = true
        TOO_SHORT -> tooShort = true
        TOO_SIMILAR -> tooSimilar = true
        TOO_COMMON -> tooCommon = true
        ENTIRELY_NUMERIC -> entirelyNumeric = true
      }
    }
    // The arguments are positional Booleans, ordered tooLong, tooShort, tooSimilar, tooCommon,
    // entirelyNumeric, wrongPassword, invalidToken, which differs from the declaration order
    // above; a swap would compile silently.
    return PasswordError(tooLong, tooShort, tooSimilar, tooCommon, entirelyNumeric, wrongPassword,
        invalidToken)
  }

  @JsonClass(generateAdapter = true)
  data class Error(internal val code: String)
}
