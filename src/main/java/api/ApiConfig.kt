package api

import okhttp3.Interceptor
import okhttp3.Response

/** Tells the API which app and which screen density every request comes from. */
class ApiConfig(private val density: Float, private val clientId: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("X-Client-Id", clientId)
                .header("X-Screen-Density", density.toString())
                .build()
        )
}
