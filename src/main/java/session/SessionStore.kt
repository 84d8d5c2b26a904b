package session

import android.content.SharedPreferences
import auth.Auth
import auth.oauth.OauthRepository
import ve.OauthProvider

/** The session's OAuth tokens, kept in the given preferences. */
open class SessionStore(private val preferences: SharedPreferences) : OauthProvider, OauthRepository {

    override fun token(): String? = preferences.getString(ACCESS_TOKEN, null)

    open fun refreshToken(): String? = preferences.getString(REFRESH_TOKEN, null)

    /** The name of the session that a logout revokes: its access token. */
    override fun getName(): String? = token()

    override fun getChallengeAccount(): String? = preferences.getString(CHALLENGE_ACCOUNT, null)

    override fun save(auth: Auth) {
        preferences.edit()
            .putString(ACCESS_TOKEN, auth.accessToken)
            .putString(REFRESH_TOKEN, auth.refreshToken)
            .apply()
    }

    private companion object {
        const val ACCESS_TOKEN = "access_token"
        const val REFRESH_TOKEN = "refresh_token"
        const val CHALLENGE_ACCOUNT = "challenge_account"
    }
}
