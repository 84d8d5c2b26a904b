package auth.oauth

/**
 * The signed-in session's name (its access token, which a logout revokes) and the kind of account
 * its token was given to, when stored.
 */
interface OauthRepository {
    fun getName(): String?
    fun getChallengeAccount(): String?
}
