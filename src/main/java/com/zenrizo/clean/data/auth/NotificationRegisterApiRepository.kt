/*
 * Wraps the notification REST calls: the device token goes into a RegisterForNotificationsRequest
 * body, and each outcome is reduced to a Response of Unit plus a Boolean flag. The flag is the
 * HTTP isSuccessful result from the first lambda passed to NetTransformer.net, or false from the
 * second.
 */
package com.zenrizo.clean.data.auth

import app.model.Response

import com.zenrizo.clean.data.auth.parser.RegisterForNotificationsRequest
import com.zenrizo.clean.data.base.NetTransformer

import io.reactivex.Single

open class NotificationRegisterApiRepository(private val notificationRegisterRestApi: NotificationRegisterRestApi) {

    /**
     * For example, an HTTP 204 gives true and a 404 gives false.
     */
    open fun registerForNotifications(token: String): Single<Response<Unit, Boolean>> {
        return notificationRegisterRestApi.registerForNotifications(RegisterForNotificationsRequest(token))
                .compose(NetTransformer.net({ response -> Response(Unit, response.isSuccessful) }, { Response(Unit, false) }))
    }

    open fun unregisterForNotifications(token: String, accessToken: String?): Single<Response<Unit, Boolean>> {
        // A null accessToken leaves the header null, and Retrofit then omits Authorization.
        // Otherwise "abc" becomes "Bearer abc".
        val bearerToken = accessToken?.run { "Bearer $this" }
        return notificationRegisterRestApi.unregisterForNotifications(RegisterForNotificationsRequest(token), bearerToken)
                .compose(NetTransformer.net({ response -> Response(Unit, response.isSuccessful) }, { Response(Unit, false) }))
    }
}
