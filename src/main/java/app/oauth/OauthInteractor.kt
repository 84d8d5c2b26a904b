package app.oauth

import app.model.AuthTokenHolder
import payment.AuthTokenReader

/**
 * Reads the session's access token from the OAuth token store.
 */
open class OauthInteractor(private val repository: AuthTokenHolder) : AuthTokenReader {
    override fun getAuthToken(): String? = repository.getAuthToken()
}
