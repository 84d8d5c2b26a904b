package auth

import app.model.Response
import com.zenrizo.clean.domain.auth.SignInException
import io.reactivex.Single
import result.Result

/** Gets and revokes the OAuth tokens: by password, a Facebook token or an Instagram auth code. */
interface AuthRepository {

    fun getAccessToken(username: String, password: String): Single<Result<SignInException, Auth>>

    fun getAccessTokenFromFacebook(accessToken: String): Single<Result<SignInException, Auth>>

    fun getAccessTokenFromAuthCode(url: String): Single<Result<SignInException, Auth>>

    fun revokeAccessToken(accessToken: String): Single<Response<Unit, Boolean>>
}
