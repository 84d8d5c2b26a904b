package signup

/**
 * The account that a registration created: its user id and the session token it signs in with.
 */
data class RegisteredUser(val id: String, val token: String)
