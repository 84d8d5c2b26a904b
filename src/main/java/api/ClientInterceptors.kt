package api

import okhttp3.Interceptor
import okhttp3.Response
import session.SessionStore

/**
 * Sends the session's access token as "Authorization: Bearer <token>" to the API's hosts. A
 * request marked "No-Authentication" goes without it, and loses the mark.
 */
class ClientInterceptors(private val sessionStore: SessionStore, private val hosts: Set<String>) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().removeHeader(NO_AUTHENTICATION)
        val token = sessionStore.token()
        if (request.header(NO_AUTHENTICATION) == null && request.url.host in hosts && token != null) {
            builder.header(AUTHORIZATION, "Bearer $token")
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val NO_AUTHENTICATION = "No-Authentication"
        const val AUTHORIZATION = "Authorization"
    }
}
