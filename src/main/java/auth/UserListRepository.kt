package auth

import auth.logout.LogoutPresenter
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import session.SessionStore
import signin.AuthRestApi

/**
 * Answers the API's 401 to a request that carried the session's token: it trades the refresh token
 * for a new pair and sends the request again with the new access token. When there is no refresh
 * token or the API refuses it, the session ends through the logout presenter.
 */
class UserListRepository(
    private val sessionStore: SessionStore,
    private val authRestApi: AuthRestApi,
    private val logoutPresenter: LogoutPresenter,
    private val clientId: String,
    private val clientSecret: String
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val sent = response.request.header(AUTHORIZATION) ?: return null
        if (response.priorResponse?.code == 401) return null
        synchronized(this) {
            val current = sessionStore.token()
            // Another request refreshed the token meanwhile: send this one again with the new one.
            if (current != null && sent != "Bearer $current") return withToken(response.request, current)
            val refreshToken = sessionStore.refreshToken()
            val refreshed = refreshToken?.let {
                runCatching {
                    authRestApi.refreshAccessToken("refresh_token", clientId, clientSecret, it).execute()
                }.getOrElse { return null }.takeIf { it.isSuccessful }?.body()
            }
            if (refreshed == null) {
                logoutPresenter.logout().onErrorComplete().subscribe()
                return null
            }
            sessionStore.save(Auth(refreshed.accessToken, refreshed.refreshToken))
            return withToken(response.request, refreshed.accessToken)
        }
    }

    private fun withToken(request: Request, token: String): Request =
        request.newBuilder().header(AUTHORIZATION, "Bearer $token").build()

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
