package signup

/** The account that a registration created, by its id. */
data class RegisteredUser(val id: String) {
    /** The id, under the name the session code reads it by (it adds the session by user id). */
    val token: String get() = id
}
