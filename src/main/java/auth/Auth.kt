package auth

/** The OAuth token pair that signing in gives. */
data class Auth(
    val accessToken: String,
    val refreshToken: String
)
