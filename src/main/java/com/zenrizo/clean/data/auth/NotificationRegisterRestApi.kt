/*
 * Declares the Retrofit endpoints that register and unregister a notification token. Both POST a
 * JSON RegisterForNotificationsRequest body and emit the raw Response with a Unit body. Their
 * paths have no leading slash, so Retrofit resolves them under the base URL's path.
 */
package com.zenrizo.clean.data.auth

import retrofit2.Response

import com.zenrizo.clean.data.auth.parser.RegisterForNotificationsRequest

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import io.reactivex.Single

interface NotificationRegisterRestApi {

    @Headers("Content-Type: application/json")
    @POST("notifications/register/")
    fun registerForNotifications(@Body body: RegisterForNotificationsRequest): Single<Response<Unit>>

    /**
     * Unlike register, this call takes an explicit Authorization value, and Retrofit leaves the
     * header out when that value is null.
     */
    @Headers("Content-Type: application/json",
            "No-Authentication: true")
    @POST("notifications/unregister/")
    fun unregisterForNotifications(@Body body: RegisterForNotificationsRequest, @Header("Authorization") authorization: String?): Single<Response<Unit>>
}
