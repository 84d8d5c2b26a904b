package auth.oauth

/** The signed-in account's name and the kind of account its token was given to, when stored. */
interface OauthRepository {
    fun getName(): String?
    fun getChallengeAccount(): String?
}
