package app.network

import okhttp3.Interceptor

/** The interceptors of the base client that every other client is built on. */
class Interceptors {

    companion object {
        fun provideInterceptors(): List<Interceptor> = emptyList()
    }
}
