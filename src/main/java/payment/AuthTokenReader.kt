package payment

/**
 * Tells whether a user is signed in, by the access token of the session: null when nobody is.
 */
interface AuthTokenReader {
    fun getAuthToken(): String?
}
