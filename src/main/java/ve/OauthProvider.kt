package ve

import auth.Auth

/** Keeps the session's OAuth tokens. */
interface OauthProvider {

    /** The access token, or null when no one is signed in. */
    fun token(): String?

    fun save(auth: Auth)
}
