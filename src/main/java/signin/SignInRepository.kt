package signin

import app.model.Response
import auth.Auth
import com.zenrizo.clean.data.base.NetTransformer
import com.zenrizo.clean.domain.auth.SignInException
import com.b21.http.data.auth.AuthErrorResponse
import com.b21.http.data.user.api.parser.LoginFacebookBody
import com.squareup.moshi.Moshi
import io.reactivex.Single
import result.Result
import java.net.HttpURLConnection

open class SignInRepository(
        private val restApi: AuthRestApi,
        oAuth2ClientId: String,
        oAuth2ClientSecret: String,
        private val moshi: Moshi) {

    private val clientId = oAuth2ClientId
    private val clientSecret = oAuth2ClientSecret

    open fun signInWithPassword(username: String, password: String):
            Single<Result<SignInException, Auth>> {
        // The literal "password" is the grant_type value that selects the password flow.
        return restApi
            .getAccessToken("password", clientId,
                clientSecret, username, password)
            .compose(NetTransformer.netEitherCustomError({ SignInException.Default(it) }, { status, _ ->
                when (status) {
                    // A 401 means wrong credentials and a 429 means too many attempts. A 500
                    // reply, for example, yields Default("Unhandled http code 500").
                    HttpURLConnection.HTTP_UNAUTHORIZED -> SignInException.InvalidCredentials
                    429 -> SignInException.ExceedAttempts
                    else -> SignInException.Default("Unhandled http code $status")
                }
            },
                { it.toDomain() }))
    }

    open fun signInWithAuthCode(url: String):
            Single<Result<SignInException, Auth>> {
        return restApi
            .getAccessTokenFromAuthCode(url)
            .compose(NetTransformer.netEitherCustomError({ SignInException.Default(it) }, { status, _ ->
                when (status) {
                    // Only 422 gets its own case here; every other failing status falls through to
                    // Default.
                    422 -> SignInException.InstagramNotLinked
                    else -> SignInException.Default("Unhandled http code $status")
                }
            },
                { it.toDomain() }))
    }

    open fun signInWithFacebook(accessToken: String):
            Single<Result<SignInException, Auth>> {
        return restApi
                .loginWithFacebook(LoginFacebookBody(accessToken))
                .compose(NetTransformer.netEitherCustomError({ SignInException.Default(it) }, { status, errorBody ->
                    when (status) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            moshi.adapter(AuthErrorResponse::class.java).fromJson(errorBody.string())!!.toDomain()
                        }
                        else -> SignInException.Default("Unhandled http code $status")
                    }
                }, { it.toDomain() }))
    }

    /**
     * Unlike the sign-in calls, this converts the Response<Unit> into the app's Response<Unit,
     * Boolean> instead of a Result.
     */
    open fun revokeAccessToken(accessToken: String): Single<Response<Unit, Boolean>> {
        return restApi
                .revokeAccessToken(accessToken, clientId, clientSecret)
                .compose(NetTransformer.retrofitResponseUnitTo21ResponseTransformer())
    }
}
