package app.model

import auth.Auth

interface AuthTokenHolder {
    val authToken: String
    /**
     * Passing null is allowed.
     */
    fun setOauthToken(auth: Auth?)
}
