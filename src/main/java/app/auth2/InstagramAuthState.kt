/*
 * Immutable Instagram sign-in state: a redirect URL and a loading flag.
 */
package app.auth2

data class InstagramAuthState(
    val redirectUrl: String,
    val isLoading: Boolean
)
