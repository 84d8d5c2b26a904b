package password

/** Why the backend refused a new password; each flag stands for one of its error codes. */
data class PasswordError(
    val isTooLong: Boolean,
    val isTooShort: Boolean,
    val isTooSimilar: Boolean,
    val isCommon: Boolean,
    val isOnlyNumbers: Boolean,
    val isWrongPassword: Boolean,
    val isInvalidToken: Boolean
)
