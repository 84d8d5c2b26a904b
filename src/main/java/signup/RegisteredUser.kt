package signup

/** The account that a registration created, by its id. */
data class RegisteredUser(val id: String)
