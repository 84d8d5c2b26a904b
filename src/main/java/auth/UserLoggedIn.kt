package auth

import ve.OauthProvider

/** A user is logged in while the session holds an access token. */
open class UserLoggedIn(private val oauthProvider: OauthProvider) {

    open fun isLoggedIn(): Boolean = oauthProvider.token() != null
}
