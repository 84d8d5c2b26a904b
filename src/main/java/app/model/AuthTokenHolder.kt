package app.model

import app.auth.Auth

interface AuthTokenHolder {
    val authToken: String
    /**
     * Passing null is allowed.
     */
    fun setOauthToken(auth: Auth?)
}
