/*
 * Retrofit endpoints that fetch grouped notifications and mark notifications read, each as a
 * single Response.
 */
package com.zenrizo.clean.data.inappnotification

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

interface InAppNotificationsRestApi {

    @GET("notifications/grouped/")
    fun getGroupedNotifications(): Single<Response<List<InAppNotificationApi>>>

    @POST("notifications/mark_read/")
    fun markAsRead(): Single<Response<Unit>>

}
