/*
 * Retrofit declarations for the OAuth token endpoints: password grant, revocation, auth-code
 * exchange, Facebook login and refresh. All five carry the No-Authentication header. The four
 * Single methods hand back the raw Response, so callers inspect the status themselves.
 */
package signin

import com.b21.http.data.auth.AuthApi
import com.b21.http.data.auth.parser.AccessToken
import com.b21.http.data.user.api.parser.LoginFacebookBody
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthRestApi {
    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("auth/token/")
    fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): Single<Response<AuthApi>>

    @FormUrlEncoded
    @Headers("No-Authentication: true")
    @POST("auth/revoke-token/")
    fun revokeAccessToken(
            @Field("token") accessToken: String,
            @Field("client_id") clientId: String,
            @Field("client_secret") clientSecret: String
    ): Single<Response<Unit>>

    @GET
    @Headers("No-Authentication: true")
    fun getAccessTokenFromAuthCode(@Url url: String): Single<Response<AuthApi>>

    @Headers("No-Authentication: true")
    @POST("auth/facebook/?action=login")
    fun loginWithFacebook(@Body body: LoginFacebookBody): Single<Response<AuthApi>>

    /**
     * Returns a plain Call instead of a Single, so a caller can run it synchronously with
     * execute().
     */
    @FormUrlEncoded
    @POST("auth/refresh-token/")
    @Headers("No-Authentication: true")
    fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("refresh_token") refreshToken: String
    ): Call<AccessToken>
}
