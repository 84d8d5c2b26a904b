/*
 * Contract for reading the current auth token and storing an Auth.
 */
package app.model

import auth.Auth

interface AuthTokenHolder {
    fun getAuthToken(): String?
    fun setOauthToken(auth: Auth)
}
