/*
 * Builds a Retrofit for tests that call the local Backend directly, with the app's Moshi and
 * client credentials from NetworkModule. Given a user, it first fetches an access token with the
 * password grant, then adds an interceptor that puts it as a Bearer header on every request;
 * without one, requests go out signed out. Rx calls use the trampoline scheduler, so blockingGet
 * runs the HTTP call on the test's own thread.
 */
package com.zenrizo.clean.data

import app.network.NetworkModule
import io.reactivex.schedulers.Schedulers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/** A Retrofit on the backend stand-in, signed in as the given user when a password is given. */
object DataNetwork {

    fun retrofit(base: String, user: String? = null, password: String? = null): Retrofit {
        val plain = OkHttpClient()
        val client = if (user == null) plain else {
            // password must be non-null whenever user is given; the !! throws otherwise.
            val body = FormBody.Builder().add("grant_type", "password").add("username", user).add("password", password!!)
                .add("client_id", NetworkModule.provideClientId()).add("client_secret", NetworkModule.provideClientSecret()).build()
            // The token is fetched once, synchronously, inside retrofit(). base must end with a
            // slash to form the token path, and a reply without access_token makes getString throw
            // JSONException.
            val token = plain.newCall(Request.Builder().url(base + "auth/token/").post(body).build()).execute()
                .use { JSONObject(it.body!!.string()).getString("access_token") }
            plain.newBuilder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()
        }
        return Retrofit.Builder().baseUrl(base).client(client)
            .addConverterFactory(MoshiConverterFactory.create(NetworkModule.provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.trampoline())).build()
    }
}
