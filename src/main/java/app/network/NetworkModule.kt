/*
 * Builds the networking pieces as plain factory functions. A base OkHttpClient gets the shared
 * interceptors, and derived clients add the API config and, for the session, the client
 * interceptors and an authenticator. Retrofit instances fetch their client lazily, and the sign-in
 * and register APIs are made from a Retrofit.
 */
package app.network

import com.zenrizo.clean.data.moshi.ProfileImageAdapter
import api.ApiConfig
import api.ClientInterceptors
import auth.UserListRepository
import com.squareup.moshi.Moshi
import com.zenrizo.clean.data.moshi.BigDecimalAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Lazy
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import registration2.RegisterRestApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import signin.AuthRestApi

/**
 * The network pieces that the factories of this package provide: the clients, Retrofit and the
 * REST APIs of signing in and registering.
 */
class NetworkModule {

    companion object {
        /** The app's OAuth2 client credentials, sent with the token requests. */
        private const val CLIENT_ID = "zenrizo-android"
        private const val CLIENT_SECRET = "zenrizo-android-secret"

        /**
         * Moshi tries adapters in the order they were added, so the BigDecimal and profile image
         * adapters handle their types before the reflective Kotlin factory, which goes last.
         */
        fun provideMoshi(): Moshi = Moshi.Builder().add(BigDecimalAdapter()).add(ProfileImageAdapter()).add(KotlinJsonAdapterFactory()).build()

        /**
         * Retrofit rejects a base URL whose path does not end in a slash.
         */
        fun provideRetrofitBuilder(endpoint: String, moshi: Moshi): Retrofit.Builder =
            Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        /**
         * With an empty list, as Interceptors provides, the result is a default client.
         */
        fun provideBaseOkHttpClient(interceptors: List<Interceptor>): OkHttpClient =
            OkHttpClient.Builder().apply { interceptors.forEach { addInterceptor(it) } }.build()

        /**
         * newBuilder keeps the base client's interceptors and shares its connection pool, and
         * apiConfig is appended after them.
         */
        fun provideOkHttpClient(okHttpClient: OkHttpClient, apiConfig: ApiConfig): OkHttpClient =
            okHttpClient.newBuilder().addInterceptor(apiConfig).build()

        /** The client that carries the session's token and refreshes it when the API answers 401. */
        fun provideAuthOkHttpClient(
            okHttpClient: OkHttpClient,
            userListRepository: UserListRepository,
            clientInterceptors: ClientInterceptors,
            apiConfig: ApiConfig
        ): OkHttpClient =
            okHttpClient.newBuilder()
                .addInterceptor(apiConfig)
                .addInterceptor(clientInterceptors)
                .authenticator(userListRepository)
                .build()

        /**
         * Wrapping the Lazy in callFactory defers getting the client until the first request, so
         * building Retrofit does not build the client; callFactory is set on the given builder
         * itself.
         */
        fun provideRetrofit(builder: Retrofit.Builder, client: Lazy<OkHttpClient>): Retrofit =
            builder.callFactory { client.get().newCall(it) }.build()

        fun provideAuthRetrofit(builder: Retrofit.Builder, client: Lazy<OkHttpClient>): Retrofit =
            builder.callFactory { client.get().newCall(it) }.build()

        fun provideAuthRestApi(retrofit: Retrofit): AuthRestApi = retrofit.create(AuthRestApi::class.java)

        fun provideRegisterRestApi(retrofit: Retrofit): RegisterRestApi = retrofit.create(RegisterRestApi::class.java)

        fun provideClientId(): String = CLIENT_ID

        fun provideClientSecret(): String = CLIENT_SECRET

        /** The hosts that are given the session's token: the API's own. */
        fun provideStringSet(endpoint: String): Set<String> = setOf(endpoint.toHttpUrl().host)
    }
}
