/*
 * Retrofit declarations for the two registration calls. Because they return Single<Response<...>>,
 * every HTTP status arrives as a value, not an error.
 */
package registration2

import com.b21.feature.registerlogin.data.FacebookRegistrationBody
import com.b21.feature.registerlogin.data.RegisterApi
import com.b21.feature.registerlogin.data.RegisterBody
import com.b21.http.data.auth.AuthApi
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RegisterRestApi {
    @Headers("No-Authentication: true")
    @POST("v4/users/register/")
    fun registerUser(@Body body: RegisterBody): Single<Response<RegisterApi>>

    /**
     * The action query parameter separates this from the Facebook login call, which posts to the
     * same path with action=login.
     */
    @Headers("No-Authentication: true")
    @POST("auth/facebook/?action=register")
    fun registerThroughFb(@Body body: FacebookRegistrationBody): Single<Response<AuthApi>>
}
