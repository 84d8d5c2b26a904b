package app.network

import auth.logout.LogoutPresenter
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import registration2.RegisterRepository
import retrofit2.Retrofit
import session.SessionStore
import signin.SignInRepository
import ve.OauthProvider

/**
 * What the network component hands on to the other components: the API endpoint, Moshi, the HTTP
 * clients and Retrofit, the session store, and the sign-in, register and logout pieces. The
 * clients and Retrofit named auth carry the session's token; retrofit() is that one, the one
 * every REST API of the app is made from.
 */
interface NetworkProvider {

    fun endpoint(): String

    fun moshi(): Moshi

    fun okHttpClient(): OkHttpClient

    fun authOkHttpClient(): OkHttpClient

    fun authRetrofit(): Retrofit

    fun sessionStore(): SessionStore

    fun signInRepository(): SignInRepository

    fun registerRepository(): RegisterRepository

    fun logoutPresenter(): LogoutPresenter

    fun apiBaseUrl(): String = endpoint()

    fun retrofit(): Retrofit = authRetrofit()

    fun authApi(): SignInRepository = signInRepository()

    fun userApi(): RegisterRepository = registerRepository()

    fun profileApi(): OauthProvider = sessionStore()
}
