package com.zenrizo.clean.data.auth

import retrofit2.Response as a0_2

import com.zenrizo.clean.data.auth.parser.RegisterForNotificationsRequest

import retrofit2.http.Body as a_2
import retrofit2.http.Header as i_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2

import io.reactivex.Single as v_2

/**
 * Both calls send the same token body; only unregister takes an Authorization value, which may be
 * null.
 */
interface NotificationRegisterRestApi {

    @k_2("Content-Type: application/json")
    @o_2("notifications/register/")
    fun registerForNotifications(@a_2 body: RegisterForNotificationsRequest): v_2<a0_2<Unit>>

    @k_2("Content-Type: application/json",
            "No-Authentication: true")
    @o_2("notifications/unregister/")
    fun unregisterForNotifications(@a_2 body: RegisterForNotificationsRequest, @i_2("Authorization") authorization: String?): v_2<a0_2<Unit>>
}
