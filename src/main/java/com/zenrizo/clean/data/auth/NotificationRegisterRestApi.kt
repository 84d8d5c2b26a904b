package com.zenrizo.clean.data.auth

import bs.a0_2

import com.zenrizo.clean.data.auth.parser.RegisterForNotificationsRequest

import es.a_2
import es.i_2
import es.k_2
import es.o_2

import nm.v_2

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
